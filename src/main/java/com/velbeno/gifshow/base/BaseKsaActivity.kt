package com.velbeno.gifshow.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the album's activities.
 */
open class BaseKsaActivity : AppCompatActivity()
