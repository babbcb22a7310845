package com.kwai.bigshot.net.parameter

import com.kwai.module.data.model.BModel

/**
 * 网络请求入参基类
 *
 *
 */
abstract class Parameter : BModel()
