/*
 * Serializable holder for a link and a title passed to a web screen; both start null, and nothing
 * here checks the link or fills in a title.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * WebActivity's args: link to open; empty title uses the page's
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
