/*
 * Marker event with no data; each post makes DraftPresenter reload drafts.
 */
package com.kwai.bigshot.videoeditor.draft

import com.jeremyliao.liveeventbus.core.LiveEvent

class DraftRefreshEvent : LiveEvent
