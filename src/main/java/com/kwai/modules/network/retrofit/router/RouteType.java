/*
 * Int constants naming which kind of host a Router resolves; the annotation is not kept at runtime
 * and only marks which ints are expected.
 */
package com.kwai.modules.network.retrofit.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Proxy Router Type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RouteType {
  int API = 0;
  int PASSPORT = 1;
  int WEB = 2;
  int PUSH = 3;
  int UPLOAD = 4;
  int ACCOUNT = 5;
}
