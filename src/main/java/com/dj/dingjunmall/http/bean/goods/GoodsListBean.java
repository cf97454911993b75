/*
 * Holds one entry of a goods list: id, name, a price kept as a string, and three separate image
 * URLs for cover, activity and recommend images, any of which stays null when unset. It implements
 * Serializable so an instance can be written with Java serialization; every field is a String,
 * which is serializable itself, so nothing else is needed for that.
 */
package com.dj.dingjunmall.http.bean.goods;

import java.io.Serializable;

public class GoodsListBean implements Serializable {
    private String id;
    private String name;
    private String price;
    private String coverImageUrl;
    private String activityImageUrl;
    private String recommendImageUrl;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public String getRecommendImageUrl() {
        return recommendImageUrl;
    }

    public void setRecommendImageUrl(String recommendImageUrl) {
        this.recommendImageUrl = recommendImageUrl;
    }
}
