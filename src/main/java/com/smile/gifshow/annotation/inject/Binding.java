/*
 * Mutable name-value pair; Accessors exposes it as one named accessor.
 */
package com.smile.gifshow.annotation.inject;

public class Binding {
    public String name;

    public Object value;
}
