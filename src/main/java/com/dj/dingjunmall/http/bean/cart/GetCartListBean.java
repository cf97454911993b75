/*
 * Carries a cart and its line items. Each ItemsBean holds the product, a checked flag, the chosen
 * count beside the stockCount, a price and display text, and add and minus let a screen change the
 * count in place on the same object.
 */
package com.dj.dingjunmall.http.bean.cart;

import java.io.Serializable;
import java.util.List;

public class GetCartListBean implements Serializable {
    private String id;
    private List<ItemsBean> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Serializable like the cart, so a single item can be written out on its own.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String productId;
        /**
         * Selection state kept on the item itself, so toggling it mutates the bean held in the
         * list.
         */
        private boolean checked;
        private int count;
        /**
         * Stored beside count but never compared with it in this class.
         */
        private int stockCount;
        private double price;
        private String coverImageUrl;
        private String productName;
        private String productStandardNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductStandardNames() {
            return productStandardNames;
        }

        public void setProductStandardNames(String productStandardNames) {
            this.productStandardNames = productStandardNames;
        }

        /**
         * Raises count by one with no upper limit here; comparing it with stockCount is up to the
         * caller.
         */
        public void add() {
            count++;
        }

        /**
         * Lowers count by one; nothing here stops it at one or zero, so callers check before
         * calling.
         */
        public void minus() {
            count--;
        }
    }
}
