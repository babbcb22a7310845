/*
 * Represents an undo handle: RegistrationFactory.create wraps a lambda, and each call to
 * unregister runs that lambda again.
 */
package com.kwai.modules.arch.infrastructure

interface Registration {
    fun unregister()

    companion object {
        val factory = RegistrationFactory
    }

    object RegistrationFactory {
        fun create(block: () -> Unit): Registration {
            return BlockRegistration(block)
        }

        class BlockRegistration(private val block: () -> Unit) : Registration {
            override fun unregister() {
                block.invoke()
            }
        }
    }
}
