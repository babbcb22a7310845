/*
 * Holds a loading flag that show sets and hide clears.
 */
package com.drarotro.http;

public class LoadingState {
    private boolean loading;

    public void show() {
        loading = true;
    }

    public void hide() {
        loading = false;
    }
}
