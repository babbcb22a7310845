package com.kwai.module.data.model

import java.io.Serializable

/** 该 Model 通过约定不会被混淆 */
interface NoProguard: Serializable
