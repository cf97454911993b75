package com.dj.dingjunmall.intent;

import java.io.File;
import java.io.Serializable;

/**
 * 一张图片：本地图片有 file，服务器图片有 id（附件 id）和 url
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
