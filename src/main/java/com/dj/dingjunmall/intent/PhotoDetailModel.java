/*
 * Serializable value for one photo; String and File are both Serializable, so the object can
 * travel inside PhotoDetailIntent. Fields that a given photo does not use stay null.
 */
package com.dj.dingjunmall.intent;

import java.io.File;
import java.io.Serializable;

/**
 * A photo: local has file, server has id (attachment) and url
 */
public class PhotoDetailModel implements Serializable {
    private String id;
    private String url;
    private File file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
