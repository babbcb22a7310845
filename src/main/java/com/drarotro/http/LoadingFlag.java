/*
 * Records whether a request is in progress; ResponseObserver sets and clears it.
 */
package com.drarotro.http;

/**
 * @desc : 加载状态
 */
public class LoadingFlag {

    private boolean loading;
    public void startLoading(){
        loading = true;
    }

    public void stopLoading(){
        loading = false;
    }
}
