package com.kuaishou.krn.env

/**
 * 环境类型
 * [online] - 线上环境
 * [pre] - 预发环境
 * [test] - 测试环境
 */
enum class KrnDevEnv {
    /**
     * Constant names are the strings name() and valueOf() use, so renaming them changes those
     * strings.
     */
    online, pre, test
}
