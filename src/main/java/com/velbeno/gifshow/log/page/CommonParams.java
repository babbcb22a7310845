/*
 * Empty class that LogPage holds; equality on it is identity.
 */
package com.velbeno.gifshow.log.page;

public class CommonParams {
}
