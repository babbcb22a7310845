// Stand-in for the Kanas analytics SDK's Task event (a click or other user task) and its builder.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

import com.kwai.kanas.Kanas;

public final class Task {
    public final String action;
    public final int type;
    public final int status;
    public final int operationType;
    public final String sessionId;
    public final String params;
    public final String details;

    private Task(Builder b) {
        action = b.action;
        type = b.type;
        status = b.status;
        operationType = b.operationType;
        sessionId = b.sessionId;
        params = b.params;
        details = b.details;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Task{action=" + action + ", type=" + type + ", operationType=" + operationType
                + ", params=" + params + "}";
    }

    public static final class Builder {
        private String action;
        private int type;
        private int status;
        private int operationType;
        private String sessionId = "";
        private String params = "";
        private String details = "";

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder operationType(int operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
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

        public Task build() {
            if (action == null || action.isEmpty()) {
                throw new IllegalArgumentException("task action is empty");
            }
            return new Task(this);
        }
    }
}
