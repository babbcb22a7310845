package com.kwai.modules.imageloader.model;

import java.io.Serializable;

/**
 * 无混淆
 */
public interface NoProguard extends Serializable {
}
