/*
 * A Gson TypeToken that captures List<MusicBean> for typed JSON deserialization.
 */
package com.drarotro.videostudio.ui.editor.view

import com.google.gson.reflect.TypeToken
import com.drarotro.videostudio.bean.MusicBean

class MusicBeanListToken internal constructor() : TypeToken<List<MusicBean>>()
