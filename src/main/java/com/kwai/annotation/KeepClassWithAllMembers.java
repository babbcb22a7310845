package com.kwai.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 *   类的全部 成员 (字段、方法、构造器和内部类).都不要被混淆或者删除
 * */
@Target(ElementType.TYPE)
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepClassWithAllMembers {
}
