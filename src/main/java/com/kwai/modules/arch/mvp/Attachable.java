/*
 * Lets an object receive a subscription of type T through attach.
 */
package com.kwai.modules.arch.mvp;

public interface Attachable<T extends Subscription> {
    void attach(T subscription);
}
