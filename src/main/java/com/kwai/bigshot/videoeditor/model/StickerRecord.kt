package com.kwai.bigshot.videoeditor.model

import com.kwai.module.data.model.BModel

class StickerRecord : BModel()
