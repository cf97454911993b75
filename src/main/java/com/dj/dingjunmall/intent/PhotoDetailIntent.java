package com.dj.dingjunmall.intent;

import java.io.Serializable;
import java.util.List;

/**
 * PhotoDetailActivity 的参数：图片列表和首先显示的位置 index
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
     * 以列表中的某张图片作为首张：index 设为它在 photoDetailModels 中的位置，须在设置列表之后调用
     */
    public void setObject(Object object) {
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
