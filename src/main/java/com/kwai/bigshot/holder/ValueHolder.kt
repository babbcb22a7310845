package com.kwai.bigshot.holder

/**
 * 类说明：只读地持有一个值
 */
class ValueHolder<T>(val value: T)
