/*
 * Holds one effect record made of a func label, an integer value and an optional material name,
 * with equality built from func and name only.
 */
package com.kwai.report.model.effect

open class BaseEffectData {
    open var name: String? = null
    open var value: Int = 0
    open var func = ""

    constructor() {}

    constructor(func: String, value: Int) {
        this.func = func
        this.value = value
    }

    constructor(func: String, value: Int, material: String?) {
        this.func = func
        this.value = value
        this.name = material
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseEffectData

        // value is left out here and in hashCode, so records with the same func and name match
        // whatever their value.
        if (func != other.func) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = func.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
