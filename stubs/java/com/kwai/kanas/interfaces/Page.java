// Stand-in for the Kanas analytics SDK's Page event (a page view) and its builder.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

import com.kwai.kanas.Kanas;

public final class Page {
    public final String name;
    public final String eventId;
    public final int status;
    public final String params;
    public final String details;
    public final int pageType;

    private Page(Builder b) {
        name = b.name;
        eventId = b.eventId;
        status = b.status;
        params = b.params;
        details = b.details;
        pageType = b.pageType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private String eventId = "";
        private int status;
        private String params = "";
        private String details = "";
        private int pageType = 1;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder params(Bundle params) {
            return params(Kanas.toJson(params));
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Page build() {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("page name is empty");
            }
            return new Page(this);
        }
    }
}
