package com.drarotro.bean;

import java.io.Serializable;

/**
 * Base of the server's responses: every response carries a status ("200" on success, see
 * HttpManager's ResultChecker) and a message that explains a failure.
 */
public class RespBean implements Serializable {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
