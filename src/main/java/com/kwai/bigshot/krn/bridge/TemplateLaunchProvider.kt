/*
 * Builds the launch model for the template bundle, the id KrnHostDelegate also registers for
 * template.zip.
 */
package com.kwai.bigshot.krn.bridge

import com.kuaishou.krn.model.LaunchModel

object TemplateLaunchProvider {
    fun buildTemplateModel(): LaunchModel {
        return LaunchModel.Builder().apply {
            setTitle("模板")
            setBundleId("template")
            setComponentName("template")
        }.build()
    }

}
