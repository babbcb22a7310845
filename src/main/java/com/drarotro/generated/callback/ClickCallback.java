/*
 * Adapts a View click into a call on a shared ClickHandler, tagging it with the callbackId fixed
 * at construction so one handler can tell several listeners apart.
 */
package com.drarotro.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickHandler handler;
    final int callbackId;


    public ClickCallback(ClickHandler handler, int callbackId) {
        this.handler = handler;
        this.callbackId = callbackId;
    }

    public interface ClickHandler {
        void onViewClick(int callbackId, android.view.View callbackArg);
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.handler.onViewClick(this.callbackId, callbackArg_0);
    }

}
