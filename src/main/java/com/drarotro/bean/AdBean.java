package com.drarotro.bean;

/**
 * One banner of the banner list. No caller reads its fields.
 */
public class AdBean {
}
