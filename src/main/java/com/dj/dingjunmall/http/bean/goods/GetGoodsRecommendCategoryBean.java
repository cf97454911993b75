/*
 * Holds one recommended goods category as id, name and cover image URL; unlike
 * GetGoodsCategoryBean with the same fields, it implements Serializable so it can be written with
 * Java serialization.
 */
package com.dj.dingjunmall.http.bean.goods;

import java.io.Serializable;

public class GetGoodsRecommendCategoryBean implements Serializable {
    private String id;
    private String name;
    private String coverImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
