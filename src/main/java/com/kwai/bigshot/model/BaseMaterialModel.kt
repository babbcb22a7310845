/*
 * Adds a local path and download flags, all transient and open so that subclasses can override
 * them.
 */
package com.kwai.bigshot.model

open class BaseMaterialModel : BaseModel() {

    // 通过将字段添加@Transient注解，该字段的值将在序列化时被忽略，并且在反序列化时将使用默认值进行初始化
    @Transient
    open var path: String? = null

    @Transient
    open var downloaded = false// 是否下载完成

    @Transient
    open var downloading = false// 是否下载中

}
