/*
 * An empty BModel subclass with no fields of its own.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.module.data.model.BModel

class DecorationRecord : BModel()
