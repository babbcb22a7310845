/*
 * Names three process scopes: the main process, all processes, or non-main processes.
 */
package com.sankuai.erp.component.appinit.common;

public enum  Process{
    /**
     * 主进程
     */
    MAIN,
    /**
     * 所有进程
     */
    ALL,
    /**
     * 非主进程请慎用
     */
    OTHER
}
