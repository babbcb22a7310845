/*
 * Adapts the data binding text-change listener to a TextChangedHandler, prefixing each call with
 * the callbackId fixed at construction so one handler can serve several bound views.
 */
package com.drarotro.generated.callback;

public final class OnTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final TextChangedHandler handler;
    final int callbackId;


    public OnTextChanged(TextChangedHandler handler, int callbackId) {
        this.handler = handler;
        this.callbackId = callbackId;
    }

    public interface TextChangedHandler {
        void dispatchTextChanged(int callbackId, CharSequence arg, int param, int before, int count);
    }

    @Override
    public void onTextChanged(CharSequence arg, int param, int before, int count) {
        this.handler.dispatchTextChanged(this.callbackId, arg, param, before, count);
    }

}
