/*
 * Adapts a TextView editor action into a call on an EditorActionHandler, passing the fixed
 * callbackId first and the listener's own arguments unchanged.
 */
package com.drarotro.generated.callback;

public final class EditorActionCallback implements android.widget.TextView.OnEditorActionListener {
    final EditorActionHandler handler;
    final int callbackId;


    public EditorActionCallback(EditorActionHandler handler, int callbackId) {
        this.handler = handler;
        this.callbackId = callbackId;
    }

    public interface EditorActionHandler {
        boolean dispatchEditorAction(int callbackId, android.widget.TextView arg, int param, android.view.KeyEvent event);
    }

    @Override
    public boolean onEditorAction(android.widget.TextView arg, int param, android.view.KeyEvent event) {
        // The handler's result goes back unchanged; true tells the TextView the action was
        // consumed.
        boolean result = this.handler.dispatchEditorAction(this.callbackId, arg, param, event);
        return result;
    }

}
