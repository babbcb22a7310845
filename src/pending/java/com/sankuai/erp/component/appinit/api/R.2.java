package com.sankuai.erp.component.appinit.api;

public final class R {

  private R() {}

}
