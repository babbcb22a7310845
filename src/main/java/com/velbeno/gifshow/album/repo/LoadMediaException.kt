package com.velbeno.gifshow.album.repo

/**
 * Reported to the album logger when loading media from the device fails; the message is the stack trace.
 */
class LoadMediaException(message: String) : Exception(message)
