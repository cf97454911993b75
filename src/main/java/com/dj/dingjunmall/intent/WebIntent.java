package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * WebActivity 的参数：link 为要打开的地址，title 为空时用网页自己的标题
 */
public class WebIntent implements Serializable {
    private String link;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
