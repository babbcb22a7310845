/*
 * Holds the concrete, immutable LogPage and the builder that produces it. ValueBuilder keeps
 * values in nullable boxed fields so that build can tell an unset value from zero. It throws
 * IllegalStateException naming every missing required property, and otherwise passes all values to
 * the private constructor. The value class stores all eighteen fields as final, and toString,
 * equals and hashCode all walk them in the same order, which keeps equals and hashCode consistent.
 * equals accepts any LogPage and reads the other side only through its getters.
 */
package com.velbeno.gifshow.log.page;

import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper.ContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ExpTagTransList;

/**
 * Instances come only from ValueBuilder.build, the sole caller of the private constructor.
 */
final class LogPageValue extends LogPage {

    /**
     * Deprecated int identifier kept alongside page2; fillAndBuild makes the two agree whenever
     * page is nonzero.
     */
    private final int page;
    /**
     * Never null in a built instance, because setPage2 rejects null and build requires page2. This
     * lets equals and hashCode call page2 methods without a null check.
     */
    private final String page2;
    private final String scene;
    private final int category;
    private final String subPages;
    private final String params;
    private final String extraName;
    private final int status;
    private final int pageType;
    private final int showType;
    private final ElementPackage elementPackage;
    private final ContentPackage contentPackage;
    private final ContentWrapper contentWrapper;
    private final String contentWrapperString;
    private final ExpTagTransList expTagTrans;
    private final ContentPackage contentPackageOnLeave;
    private final long createDuration;
    private final CommonParams commonParams;

    /**
     * Stores the values as given, with no checks and no copies; the builder has already enforced
     * which fields are required, and reference-typed packages are kept by reference.
     */
    private LogPageValue(int page, String page2, String scene, int category,
                       String subPages, String params, String extraName, int status,
                       int pageType, int showType, ElementPackage elementPackage,
                       ContentPackage contentPackage, ContentWrapper contentWrapper, String contentWrapperString,
                       ExpTagTransList expTagTrans, ContentPackage contentPackageOnLeave,
                       long createDuration, CommonParams commonParams) {
        this.page = page;
        this.page2 = page2;
        this.scene = scene;
        this.category = category;
        this.subPages = subPages;
        this.params = params;
        this.extraName = extraName;
        this.status = status;
        this.pageType = pageType;
        this.showType = showType;
        this.elementPackage = elementPackage;
        this.contentPackage = contentPackage;
        this.contentWrapper = contentWrapper;
        this.contentWrapperString = contentWrapperString;
        this.expTagTrans = expTagTrans;
        this.contentPackageOnLeave = contentPackageOnLeave;
        this.createDuration = createDuration;
        this.commonParams = commonParams;
    }

    @Deprecated
    @Override
    public int getPage() {
        return page;
    }
    @Override
    public String getPage2() {
        return page2;
    }
    @Override
    public String getScene() {
        return scene;
    }
    @Override
    public int getCategory() {
        return category;
    }
    @Override
    public String getSubPages() {
        return subPages;
    }
    @Override
    public String getParams() {
        return params;
    }
    @Override
    public String getExtraName() {
        return extraName;
    }
    @Override
    public int getStatus() {
        return status;
    }
    @Override
    public int getPageType() {
        return pageType;
    }
    @Override
    public int getShowType() {
        return showType;
    }
    @Override
    public ElementPackage getElementPackage() {
        return elementPackage;
    }
    @Override
    public ContentPackage getContentPackage() {
        return contentPackage;
    }
    @Override
    public ContentWrapper getContentWrapper() {
        return contentWrapper;
    }
    @Override
    public String getContentWrapperString() {
        return contentWrapperString;
    }
    @Override
    public ExpTagTransList getExpTagTrans() {
        return expTagTrans;
    }
    @Override
    public ContentPackage getContentPackageOnLeave() {
        return contentPackageOnLeave;
    }
    @Override
    public long getCreateDuration() {
        return createDuration;
    }
    @Override
    public CommonParams getCommonParams() {
        return commonParams;
    }

    @Override
    public String toString() {
        return "LogPage{" +
                "page=" + page +
                ", page2=" + page2 +
                ", scene=" + scene +
                ", category=" + category +
                ", subPages=" + subPages +
                ", params=" + params +
                ", extraName=" + extraName +
                ", status=" + status +
                ", pageType=" + pageType +
                ", showType=" + showType +
                ", elementPackage=" + elementPackage +
                ", contentPackage=" + contentPackage +
                ", contentWrapper=" + contentWrapper +
                ", contentWrapperString=" + contentWrapperString +
                ", expTagTrans=" + expTagTrans +
                ", contentPackageOnLeave=" + contentPackageOnLeave +
                ", createDuration=" + createDuration +
                ", commonParams=" + commonParams +
                "}";
    }

    /**
     * Compares against any LogPage, not only LogPageValue, through the other object's getters.
     * Primitives compare with ==, page2 with plain equals because it is never null here, and each
     * other reference field with a null-safe test where null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogPage) {
            LogPage that = (LogPage) o;
            return this.page == that.getPage()
                    && this.page2.equals(that.getPage2())
                    && (this.scene == null ? that.getScene() == null : this.scene.equals(that.getScene()))
                    && this.category == that.getCategory()
                    && (this.subPages == null ? that.getSubPages() == null : this.subPages.equals(that.getSubPages()))
                    && (this.params == null ? that.getParams() == null : this.params.equals(that.getParams()))
                    && (this.extraName == null ? that.getExtraName() == null : this.extraName.equals(that.getExtraName()))
                    && this.status == that.getStatus()
                    && this.pageType == that.getPageType()
                    && this.showType == that.getShowType()
                    && (this.elementPackage == null ? that.getElementPackage() == null : this.elementPackage.equals(that.getElementPackage()))
                    && (this.contentPackage == null ? that.getContentPackage() == null : this.contentPackage.equals(that.getContentPackage()))
                    && (this.contentWrapper == null ? that.getContentWrapper() == null : this.contentWrapper.equals(that.getContentWrapper()))
                    && (this.contentWrapperString == null ? that.getContentWrapperString() == null : this.contentWrapperString.equals(that.getContentWrapperString()))
                    && (this.expTagTrans == null ? that.getExpTagTrans() == null : this.expTagTrans.equals(that.getExpTagTrans()))
                    && (this.contentPackageOnLeave == null ? that.getContentPackageOnLeave() == null : this.contentPackageOnLeave.equals(that.getContentPackageOnLeave()))
                    && this.createDuration == that.getCreateDuration()
                    && (this.commonParams == null ? that.getCommonParams() == null : this.commonParams.equals(that.getCommonParams()));
        }
        return false;
    }

    /**
     * Mixes the fields in the same order as equals: multiply the running value by 1000003, then
     * XOR in the next field, with null contributing 0; int overflow simply wraps. Example:
     * starting from 1, the first multiply gives 1000003, and XOR with page = 5 gives 1000006,
     * since the low bits 011 ^ 101 = 110.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= page;
        h *= 1000003;
        h ^= page2.hashCode();
        h *= 1000003;
        h ^= (scene == null) ? 0 : scene.hashCode();
        h *= 1000003;
        h ^= category;
        h *= 1000003;
        h ^= (subPages == null) ? 0 : subPages.hashCode();
        h *= 1000003;
        h ^= (params == null) ? 0 : params.hashCode();
        h *= 1000003;
        h ^= (extraName == null) ? 0 : extraName.hashCode();
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= pageType;
        h *= 1000003;
        h ^= showType;
        h *= 1000003;
        h ^= (elementPackage == null) ? 0 : elementPackage.hashCode();
        h *= 1000003;
        h ^= (contentPackage == null) ? 0 : contentPackage.hashCode();
        h *= 1000003;
        h ^= (contentWrapper == null) ? 0 : contentWrapper.hashCode();
        h *= 1000003;
        h ^= (contentWrapperString == null) ? 0 : contentWrapperString.hashCode();
        h *= 1000003;
        h ^= (expTagTrans == null) ? 0 : expTagTrans.hashCode();
        h *= 1000003;
        h ^= (contentPackageOnLeave == null) ? 0 : contentPackageOnLeave.hashCode();
        h *= 1000003;
        // Folds the 64-bit duration into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does. For createDuration = 2^32 + 1, the shift gives 1, the XOR gives
        // 2^32, and the int cast keeps 0.
        h ^= (int) (createDuration >>> 32 ^ createDuration);
        h *= 1000003;
        h ^= (commonParams == null) ? 0 : commonParams.hashCode();
        return h;
    }

    /**
     * Each setter stores its value and returns this for chaining. Setters may be called again to
     * overwrite a value, which fillAndBuild relies on when it rewrites page or page2.
     */
    static final class ValueBuilder extends Builder {
        /**
         * Boxed and null until set, so build can tell a missing page from page 0; category,
         * status, pageType, showType and createDuration work the same way.
         */
        private Integer page;
        private String page2;
        private String scene;
        private Integer category;
        private String subPages;
        private String params;
        private String extraName;
        private Integer status;
        private Integer pageType;
        private Integer showType;
        private ElementPackage elementPackage;
        private ContentPackage contentPackage;
        private ContentWrapper contentWrapper;
        private String contentWrapperString;
        private ExpTagTransList expTagTrans;
        private ContentPackage contentPackageOnLeave;
        private Long createDuration;
        private CommonParams commonParams;

        @Override
        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * Throws instead of returning a default, so fillAndBuild cannot treat a never-set page as
         * 0.
         */
        @Override
        int getPage() {
            if (page == null) {
                throw new IllegalStateException("Property \"page\" has not been set");
            }
            return page;
        }

        @Override
        public Builder setPage2(String page2) {
            // Rejecting null keeps page2 non-null in every built LogPageValue. An empty string is
            // still accepted, and fillAndBuild treats it as unset.
            if (page2 == null) {
                throw new NullPointerException("Null page2");
            }
            this.page2 = page2;
            return this;
        }

        @Override
        String getPage2() {
            if (page2 == null) {
                throw new IllegalStateException("Property \"page2\" has not been set");
            }
            return page2;
        }

        @Override
        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        @Override
        public Builder setCategory(int category) {
            this.category = category;
            return this;
        }

        @Override
        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        @Override
        public Builder setShowType(int showType) {
            this.showType = showType;
            return this;
        }

        @Override
        public Builder setCreateDuration(long createDuration) {
            this.createDuration = createDuration;
            return this;
        }

        /**
         * Collects every missing required property before failing, so one exception lists them
         * all. For a defaultBuilder without setCategory the message is "Missing required
         * properties: category". Optional values such as scene and the content packages may stay
         * null.
         */
        @Override
        public LogPage build() {
            String missing = "";
            if (page == null) {
                missing += " page";
            }
            if (page2 == null) {
                missing += " page2";
            }
            if (category == null) {
                missing += " category";
            }
            if (status == null) {
                missing += " status";
            }
            if (pageType == null) {
                missing += " pageType";
            }
            if (showType == null) {
                missing += " showType";
            }
            if (createDuration == null) {
                missing += " createDuration";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values unbox into the constructor's primitive parameters; this cannot
            // throw, because the checks above guarantee each one is non-null.
            return new LogPageValue(
                    page,
                    page2,
                    scene,
                    category,
                    subPages,
                    params,
                    extraName,
                    status,
                    pageType,
                    showType,
                    elementPackage,
                    contentPackage,
                    contentWrapper,
                    contentWrapperString,
                    expTagTrans,
                    contentPackageOnLeave,
                    createDuration,
                    commonParams);
        }
    }
}
