package com.drarotro.bean;

/**
 * One resource file of a script (template). No caller reads its fields.
 */
public class ScriptResBean {
}
