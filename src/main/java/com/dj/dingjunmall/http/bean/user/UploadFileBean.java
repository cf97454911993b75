/*
 * Carries a single id string with a getter and setter; unset, it reads as null.
 */
package com.dj.dingjunmall.http.bean.user;

public class UploadFileBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
