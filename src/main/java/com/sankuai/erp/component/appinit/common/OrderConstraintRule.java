package com.sankuai.erp.component.appinit.common;

/**
 * Chosen per entry to say where it is placed among the others.
 */
public enum OrderConstraintRule {
    PRIORITY, //根据优先级
    HEAD, //在队列开始就执行
    TAIL, //尽量排到队列最后执行
}
