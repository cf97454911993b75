/*
 * Holds the message text of a failed HTTP call, as handed to OnHttpResultListener.onFailure.
 */
package com.dj.dingjunmall.http.bean;

public class ErrorResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
