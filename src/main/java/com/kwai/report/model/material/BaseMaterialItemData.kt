/*
 * Base for material entries, holding an id and an optional ve string that subclasses pass up from
 * their constructors.
 */
package com.kwai.report.model.material

open class BaseMaterialItemData(var id: String, var ve: String?)
