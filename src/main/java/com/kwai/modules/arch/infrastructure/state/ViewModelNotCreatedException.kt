/*
 * Defines an IllegalStateException subtype carrying only the given message.
 */
package com.kwai.modules.arch.infrastructure.state

class ViewModelNotCreatedException(msg: String) : IllegalStateException(msg) {

}
