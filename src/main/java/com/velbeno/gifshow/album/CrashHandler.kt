package com.velbeno.gifshow.album

/**
 * The album's crash hook as hosts implement it (e.g. the photo picker's ErrorHandler): an ErrorHandler.
 */
interface CrashHandler : ErrorHandler
