/*
 * Holds a pre-order's data: the line items, cart item ids as one string, freight and total, a
 * coupon id, point figures and a delivery address id. setProductPreOrderBean overwrites every
 * field of this instance from another one, and ItemsBean describes one line with product and sku
 * ids, price and count. The outer and nested classes implement Serializable so the whole bean can
 * be written with Java serialization.
 */
package com.dj.dingjunmall.http.bean.order;

import java.io.Serializable;
import java.util.List;

public class ProductPreOrderBean implements Serializable {
    private List<ItemsBean> items;
    /**
     * cartItemIds is one string rather than a list, so more than one id has to share that single
     * string.
     */
    private String cartItemIds;
    private double freight;
    private double total;
    private String couponId;
    /**
     * availablePoint is an int, availablePointNum a double and point a separate int; none of the
     * three is checked against the others here.
     */
    private int availablePoint;
    private double availablePointNum;
    private int point;
    private String deliverToAddressId;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getCartItemIds() {
        return cartItemIds;
    }

    public void setCartItemIds(String cartItemIds) {
        this.cartItemIds = cartItemIds;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public double getAvailablePointNum() {
        return availablePointNum;
    }

    public void setAvailablePointNum(double availablePointNum) {
        this.availablePointNum = availablePointNum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getDeliverToAddressId() {
        return deliverToAddressId;
    }

    public void setDeliverToAddressId(String deliverToAddressId) {
        this.deliverToAddressId = deliverToAddressId;
    }

    /**
     * Copies every field of the other bean into this one; the item list is shared, not copied.
     */
    public void setProductPreOrderBean(ProductPreOrderBean other) {
        // other must not be null: this first read of other.items throws NullPointerException
        // before any field of this bean has changed.
        items = other.items;
        cartItemIds = other.cartItemIds;
        // Every field is overwritten with no condition, so nulls and zeros in other replace this
        // bean's values; a field added to the class needs its own line here or it keeps its old
        // value.
        freight = other.freight;
        total = other.total;
        couponId = other.couponId;
        availablePoint = other.availablePoint;
        availablePointNum = other.availablePointNum;
        point = other.point;
        deliverToAddressId = other.deliverToAddressId;
    }

    /**
     * ItemsBean is one line of the pre-order, holding both productId and skuId plus price and
     * count; no line total is stored.
     */
    public static class ItemsBean implements Serializable {
        private String coverImageUrl;
        private String productName;
        private String productStandardNames;
        /**
         * price is a double, so totals built from it can carry binary rounding; for example 0.1
         * times 3 gives 0.30000000000000004.
         */
        private double price;
        private int count;
        private String productId;
        private String skuId;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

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
