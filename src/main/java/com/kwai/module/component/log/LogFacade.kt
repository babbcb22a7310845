/*
 * Static logging facade that forwards each level's call to a settable Logger2 delegate, and drops
 * calls when no delegate is set. Only tag and msg are passed on, so any format args given here
 * never reach the delegate.
 */
package com.kwai.module.component.log

class LogFacade {

    companion object LogFacadeImpl: Logger2 {

        private var delegate: Logger2? = null

        /**
         * Passing null turns forwarding off.
         */
        @JvmStatic
        fun setDelegate(delegate: Logger2?) {
            LogFacadeImpl.delegate = delegate
        }

        @JvmStatic
        override fun verbose(tag: String, msg: String, vararg args: Any?) {
            delegate?.verbose(tag, msg)
        }

        @JvmStatic
        override fun debug(tag: String, msg: String, vararg args: Any?) {
            delegate?.debug(tag, msg)
        }

        @JvmStatic
        override fun info(tag: String, msg: String, vararg args: Any?) {
            delegate?.info(tag, msg)
        }

        @JvmStatic
        override fun warn(tag: String, msg: String, vararg args: Any?) {
            delegate?.warn(tag, msg)
        }

        @JvmStatic
        override fun error(tag: String, msg: String, vararg args: Any?) {
            delegate?.error(tag, msg)
        }
    }
}
