/*
 * Static logging entry point that forwards every level to a replaceable Logger2 delegate, passing
 * the tag, the message and the spread args unchanged. Calls made before setDelegate, or after it
 * is set to null, do nothing.
 */
package com.kwai.module.component.log

class LoggerRegistry {

    companion object LoggerDelegate: Logger2 {

        private var delegate: Logger2? = null

        @JvmStatic
        fun setDelegate(delegate: Logger2?) {
            LoggerDelegate.delegate = delegate
        }

        @JvmStatic
        override fun verbose(tag: String, msg: String, vararg args: Any?) {
            // The spread operator passes the args on as separate varargs rather than as one nested
            // array.
            delegate?.verbose(tag, msg, *args)
        }

        @JvmStatic
        override fun debug(tag: String, msg: String, vararg args: Any?) {
            delegate?.debug(tag, msg, *args)
        }

        @JvmStatic
        override fun info(tag: String, msg: String, vararg args: Any?) {
            delegate?.info(tag, msg, *args)
        }

        @JvmStatic
        override fun warn(tag: String, msg: String, vararg args: Any?) {
            delegate?.warn(tag, msg, *args)
        }

        @JvmStatic
        override fun error(tag: String, msg: String, vararg args: Any?) {
            delegate?.error(tag, msg, *args)
        }
    }
}
