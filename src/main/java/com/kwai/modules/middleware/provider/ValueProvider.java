package com.kwai.modules.middleware.provider;

/**
 * 提供字符串值的接口
 */
public interface ValueProvider {

    /**
     * 获取持有的值
     *
     * @return 字符串值
     */
    String getValue2();

}
