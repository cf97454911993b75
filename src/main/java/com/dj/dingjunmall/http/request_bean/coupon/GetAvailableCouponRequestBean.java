/*
 * Plain mutable holder for a product id, SKU id, count and cart item ids, filled through setters
 * and read through getters; it implements Serializable, so one instance can be put whole into an
 * Intent or Bundle.
 */
package com.dj.dingjunmall.http.request_bean.coupon;

import java.io.Serializable;
import java.util.List;

public class GetAvailableCouponRequestBean implements Serializable {
    private String productId;
    private String skuId;
    private int count;
    /**
     * Null until setCartItemIds is called; the setter stores the caller's list reference as given.
     */
    private List<String> cartItemIds;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getCartItemIds() {
        return cartItemIds;
    }

    public void setCartItemIds(List<String> cartItemIds) {
        this.cartItemIds = cartItemIds;
    }
}
