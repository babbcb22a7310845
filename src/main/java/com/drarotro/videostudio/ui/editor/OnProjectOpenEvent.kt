/*
 * LiveEventBus event that carries the id of a project being opened.
 */
package com.drarotro.videostudio.ui.editor

import com.jeremyliao.liveeventbus.core.LiveEvent

class OnProjectOpenEvent(val projectId: String) : LiveEvent
