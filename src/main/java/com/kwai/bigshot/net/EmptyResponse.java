/*
 * Serializable response body that carries only one string result field.
 */
package com.kwai.bigshot.net;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
    public String result;
}
