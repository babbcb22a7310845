/*
 * Two hide flags default to false, so both parts show until a setter hides them. The isShow
 * methods only negate the stored flags.
 */
package com.drarotro.model;

public class FlowLadeViewConfig {

    private boolean hideCreate = false;
    private boolean hideFlow = false;

    public boolean isHideCreate() {
        return hideCreate;
    }

    public void setHideCreate(boolean hideCreate) {
        this.hideCreate = hideCreate;
    }

    public boolean isHideFlow() {
        return hideFlow;
    }

    public void setHideFlow(boolean hideFlow) {
        this.hideFlow = hideFlow;
    }

    /**
     * Derived rather than stored, so it can never disagree with hideCreate.
     */
    public boolean isShowCreate() {
        return !hideCreate;
    }

    public boolean isShowFlow() {
        return !hideFlow;
    }
}
