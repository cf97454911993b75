/*
 * Holds a count, a product id and a SKU id, set and read through plain accessors; count is an int
 * that starts at 0, and nothing here rejects zero or negative values.
 */
package com.dj.dingjunmall.http.request_bean.order;

public class OneProductPreOrderRequestBean {
    private int count;
    private String productId;
    private String skuId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
