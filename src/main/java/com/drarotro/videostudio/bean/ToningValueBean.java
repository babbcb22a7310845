/*
 * Empty class with no fields or methods; it carries no state.
 */
package com.drarotro.videostudio.bean;

public class ToningValueBean {

}
