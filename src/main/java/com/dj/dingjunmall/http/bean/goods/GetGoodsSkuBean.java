/*
 * Holds one SKU: its id, a price kept as a string, a stock count, and a cover image referenced
 * only by id through the nested CoverImageBean; all fields are plain state with no checks.
 */
package com.dj.dingjunmall.http.bean.goods;

public class GetGoodsSkuBean {
    private String id;
    private CoverImageBean coverImage;
    private String price;
    private int stockCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoverImageBean getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(CoverImageBean coverImage) {
        this.coverImage = coverImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * stockCount is a primitive int, so a value never set reads as 0, the same as a stock of zero.
     */
    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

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
