/*
 * One product row for a coupon's product list: id, name, a displayPrice string and a cover image
 * reference.
 */
package com.dj.dingjunmall.http.bean.coupon;

public class GetCouponProductListBean {
    private String id;
    private String name;
    /**
     * A string, so the price shown is whatever text was set, with no number formatting here.
     */
    private String displayPrice;
    private CoverImageBean coverImage;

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

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public CoverImageBean getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(CoverImageBean coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Carries only the image id; no path or URL is held here.
     */
    public static class CoverImageBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
