// Stand-in for the Kanas analytics SDK's Element (an element shown on a page) and its builder.
package com.kwai.kanas.interfaces;

public final class Element {
    public final String action;
    public final String params;
    public final String details;

    private Element(Builder b) {
        action = b.action;
        params = b.params;
        details = b.details;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String action;
        private String params = "";
        private String details = "";

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Element build() {
            if (action == null || action.isEmpty()) {
                throw new IllegalArgumentException("element action is empty");
            }
            return new Element(this);
        }
    }
}
