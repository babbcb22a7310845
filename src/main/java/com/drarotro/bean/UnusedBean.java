/*
 * Declares an empty type with no fields or methods.
 */
package com.drarotro.bean;

public class UnusedBean {
}
