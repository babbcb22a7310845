package com.drarotro.bean;

/**
 * One entry of a topic's description settings. No caller reads its fields.
 */
public class DescConfigBean {
}
