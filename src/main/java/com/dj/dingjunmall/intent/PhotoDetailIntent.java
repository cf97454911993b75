/*
 * Serializable argument object for a photo viewer: the photo list, the start index, a product name
 * and a content text. The index is either set directly or derived from a photo object through
 * setObject, which reads the list field and so depends on setPhotoDetailModels having run.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;
import java.util.List;

/**
 * PhotoDetailActivity's args: photos and the first index
 */
public class PhotoDetailIntent implements Serializable {
    private List<PhotoDetailModel> photoDetailModels;
    private int index;
    private String productName;
    private String content;

    public List<PhotoDetailModel> getPhotoDetailModels() {
        return photoDetailModels;
    }

    public void setPhotoDetailModels(List<PhotoDetailModel> photoDetailModels) {
        this.photoDetailModels = photoDetailModels;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Show this photo first: index = its place in photoDetailModels. Call after setting them
     */
    public void setObject(Object object) {
        // indexOf compares with equals, and PhotoDetailModel does not override it, so only the
        // same instance matches. An object not in the list gives index -1.
        this.index = photoDetailModels.indexOf(object);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
