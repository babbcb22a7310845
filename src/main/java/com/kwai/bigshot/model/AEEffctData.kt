/*
 * Holds one AE shader effect and converts it to an Annotation2; every setter is private and never
 * used here, so the values can only come from deserialization.
 */
package com.kwai.bigshot.model

import com.kwai.editor_module.proto.Annotation2
import com.kwai.module.data.model.BModel

import java.io.Serializable

class AEEffctData : BModel(), Serializable {
    var id: String? = null
        private set

    // 效果数值
    var effectValue: Double = 0.0
        private set

    var fsh: String? = null
        private set

    var vsh: String? = null
        private set

    // 噪声
    var noise: String? = null
        private set
    var type: Long = 0
        private set

    /**
     * Maps type to time, effectValue to duration, fsh to note, vsh to label and noise to tag; null
     * strings become empty strings.
     */
    fun toAEShaderValues(): Annotation2 {
        val annotation2 = Annotation2()
        annotation2.time = type
        annotation2.duration = effectValue
        annotation2.note = fsh ?: ""
        annotation2.label = vsh ?: ""
        annotation2.tag = noise ?: ""
        return annotation2
    }
}
