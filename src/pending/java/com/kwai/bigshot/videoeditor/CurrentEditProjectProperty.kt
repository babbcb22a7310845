/*
 * Exposes an EditProjectManager's project as a Kotlin mutable property reference with no
 * arguments, so get and set read and write that manager's project; its reported name and signature
 * use mProject.
 */
package com.kwai.bigshot.videoeditor

import com.kwai.bigshot.videoeditor.model.EditProject
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CurrentEditProjectProperty(receiver: EditProjectManager) : MutablePropertyReference0(receiver) {
        override fun get(): Any? = (receiver as EditProjectManager).project

        override fun set(value: Any?) {
            (receiver as EditProjectManager).project = value as EditProject
        }

        override val name: String
            get() = "mProject"

        override fun getOwner(): KDeclarationContainer {
            return Reflection.getOrCreateKotlinClass(EditProjectManager::class.java)
        }

        override fun getSignature(): String {
            // Getter name followed by its JVM type descriptor.
            return "getMProject()Lcom/kwai/bigshot/videoeditor/model/EditProject;"
        }
    }
