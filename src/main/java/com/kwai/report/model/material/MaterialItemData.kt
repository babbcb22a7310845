/*
 * Holds a material id, an optional ve and an act_id, all copied from the constructor parameters in
 * init.
 */
package com.kwai.report.model.material

open class MaterialItemData(id: String, ve: String?, actId: String) {
    open var ve: String? = null
    open var id: String = ""
    open var act_id: String = ""

    init {
        this.id = id
        this.ve = ve
        this.act_id = actId
    }
}
