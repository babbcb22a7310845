package com.sankuai.erp.component.appinit.api;

/**
 * @ClassName: com.sankuai.erp.component.appinit.api.R
 */
public final class R {

    private R() {

    }
}
