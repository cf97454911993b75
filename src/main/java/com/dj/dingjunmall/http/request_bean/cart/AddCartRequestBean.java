/*
 * Builds a cart addition for one member as a list of items, each naming a product, a sku and a
 * count; the list starts empty, so addItem can be called at once without setItems.
 */
package com.dj.dingjunmall.http.request_bean.cart;

import java.util.ArrayList;
import java.util.List;

public class AddCartRequestBean {
    private String memberId;
    private List<Item> items = new ArrayList<>();

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * setItems keeps the caller's list itself, so later addItem calls change that list too.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * addItem appends without merging, so adding the same productId and skuId twice gives two
     * entries; after setItems(null) it throws NullPointerException.
     */
    public void addItem(Item item) {
        items.add(item);
    }

    public static class Item {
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
}
