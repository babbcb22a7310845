/*
 * An abstract base type in this package with no members.
 */
package com.kwai.flash;

public abstract class FlashBase {}
