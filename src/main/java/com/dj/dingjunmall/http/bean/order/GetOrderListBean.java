/*
 * Holds one listed order: identity and status strings, created and shipping times as longs, money
 * amounts as doubles, an optional coupon, the line items and the delivery address. ItemsBean holds
 * one line with its product, its standard names as one string, price, count and an evaluation
 * flag; DeliverToAddressBean holds the recipient and an AddressBean. The outer bean and both
 * nested classes implement Serializable so a whole order can be written with Java serialization,
 * provided the CouponBean and AddressBean it holds are serializable too.
 */
package com.dj.dingjunmall.http.bean.order;

import com.dj.dingjunmall.http.bean.address.AddressBean;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;

import java.io.Serializable;
import java.util.List;

public class GetOrderListBean implements Serializable {
    private String id;
    private String orderNumber;
    private String status;
    /**
     * createdDate and shippingDate are primitive longs, so a time that was never set reads as 0
     * and cannot be told apart from a real 0.
     */
    private long createdDate;
    private String shippingCode;
    private long shippingDate;
    /**
     * freight, balance and total are doubles, so sums of them can carry binary rounding; for
     * example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double freight;
    /**
     * coupon is a reference that stays null when unset, so reading any of its members needs a null
     * check first.
     */
    private CouponBean coupon;
    /**
     * point is an int while availablePointNum is a string, so comparing the two needs the string
     * parsed first.
     */
    private int point;
    private String availablePointNum;
    private double balance;
    private double total;
    /**
     * items and deliverToAddress are held by reference; their setters store the given objects
     * themselves, so later changes to them show through the getters.
     */
    private List<ItemsBean> items;
    private DeliverToAddressBean deliverToAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public long getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(long shippingDate) {
        this.shippingDate = shippingDate;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAvailablePointNum() {
        return availablePointNum;
    }

    public void setAvailablePointNum(String availablePointNum) {
        this.availablePointNum = availablePointNum;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public DeliverToAddressBean getDeliverToAddress() {
        return deliverToAddress;
    }

    public void setDeliverToAddress(DeliverToAddressBean deliverToAddress) {
        this.deliverToAddress = deliverToAddress;
    }

    /**
     * ItemsBean is one line of the order; price and count are kept apart and no per-line total is
     * stored here.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String productId;
        private String coverImageUrl;
        private String productName;
        /**
         * productStandardNames is a single string, unlike the list of standards carried in
         * GetGoodsDetailBean.
         */
        private String productStandardNames;
        private double price;
        private int count;
        /**
         * evaluateFlag is a primitive boolean, so a line whose flag was never set reads as false;
         * its getter uses the isX form for booleans.
         */
        private boolean evaluateFlag;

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

        public boolean isEvaluateFlag() {
            return evaluateFlag;
        }

        public void setEvaluateFlag(boolean evaluateFlag) {
            this.evaluateFlag = evaluateFlag;
        }
    }

    /**
     * DeliverToAddressBean holds the recipient's name and tel, a detailAddress string and a
     * structured AddressBean; being Serializable, it is written out along with the order.
     */
    public static class DeliverToAddressBean implements Serializable {
        private String name;
        private String tel;
        private String detailAddress;
        private AddressBean address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }
    }
}
