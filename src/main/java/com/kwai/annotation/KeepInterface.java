package com.kwai.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 *   标注 Interface 的注解, 都不要被混淆或者删除
 * */
@Target(ElementType.TYPE)
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepInterface {
}
