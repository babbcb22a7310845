/*
 * Describes an immutable page record for client logging: abstract getters for page identity,
 * scene, status, types and several protobuf content packages, plus an abstract Builder whose
 * concrete form is LogPageValue.ValueBuilder. Callers start from defaultBuilder, override values
 * through the chained setters, and finish with fillAndBuild. That method reconciles the int page
 * with the string page2 and then delegates to build. The package-private getPage and getPage2 on
 * Builder let fillAndBuild read builder state.
 */
package com.velbeno.gifshow.log.page;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper.ContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ExpTagTransList;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.UrlPackage;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.gifshow.log.utils.ParamConverter;
import com.velbeno.utility.TextUtils;

public abstract class LogPage {

    /**
     * Presets every required value except category, so build throws unless setCategory is called.
     * Page 0 with an empty page2 means neither identifier is set, which fillAndBuild reports as an
     * error.
     */
    public static Builder defaultBuilder() {
        return new LogPageValue.ValueBuilder()
                .setPage(0)
                .setPage2("")
                .setScene("")
                .setStatus(1)
                .setCreateDuration(0)
                .setPageType(1)
                .setShowType(0);
    }

    @Deprecated
    public abstract int getPage();

    public abstract String getPage2();

    public abstract String getScene();

    public abstract int getCategory();

    public abstract String getSubPages();

    public abstract String getParams();

    public abstract String getExtraName();

    public abstract int getStatus();

    public abstract int getPageType();

    public abstract int getShowType();

    public abstract ElementPackage getElementPackage();

    public abstract ContentPackage getContentPackage();

    public abstract ContentWrapper getContentWrapper();

    public abstract String getContentWrapperString();

    public abstract ExpTagTransList getExpTagTrans();

    public abstract ContentPackage getContentPackageOnLeave();

    public abstract long getCreateDuration();

    public abstract CommonParams getCommonParams();

    public abstract static class Builder {

        @Deprecated
        public abstract Builder setPage(int page);

        public abstract Builder setPage2(String page2);

        public abstract Builder setScene(String scene);

        public abstract Builder setCategory(int category);

        public abstract Builder setStatus(int status);

        public abstract Builder setPageType(int pageType);

        public abstract Builder setShowType(int showType);

        public abstract Builder setCreateDuration(long createDuration);

        /**
         * page和page2都未设置时上报异常
         * 设置page而未设置page2时，自动转换一次
         * 两个都设置且不等时，上报异常并按page2再转换一次
         */
        public LogPage fillAndBuild() {
            // Computed first because both branches use it: it is copied into page2 when page2 is
            // empty, and it is compared against page2 when both are set. Because getPage runs
            // first, a builder whose page was never set throws here.
            String converted = ParamConverter.convert(getPage());
            if (TextUtils.isEmpty(getPage2())) {
                if (getPage() == 0) {
                    ExceptionHandler.handleCaughtException(new RuntimeException("page和page2至少set一个"));
                }
                setPage2(converted);
            } else {
                // Page 0 counts as unset, so a page2 on its own is never checked. Only a nonzero
                // page that disagrees is reported, and then page is rewritten from page2, so page2
                // wins.
                if (getPage() != 0 && !TextUtils.equals(getPage2(), converted)) {
                    ExceptionHandler.handleCaughtException(new RuntimeException("page和page2同时set时需要保持一致，" +
                            "page:" + converted + ",page2:" + getPage2()));
                    setPage(ParamConverter.convert(UrlPackage.Page.class, getPage2()));
                }
            }
            return build();
        }

        abstract String getPage2();

        abstract int getPage();

        public abstract LogPage build();
    }
}
