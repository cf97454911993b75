/*
 * One saved shipping address: contact name and phone, a free-text detailAddress, postal code, a
 * default flag and the AddressBean region it lies in. It is Serializable like AddressBean, so the
 * whole object, region chain included, can be written with Java serialization.
 */
package com.dj.dingjunmall.http.bean.address;

import java.io.Serializable;

public class MemberAddressBean implements Serializable {
    private String id;
    private String name;
    private String tel;
    private String detailAddress;
    private String postalCode;
    /**
     * A plain per-address boolean; nothing in this class keeps only one address marked as default.
     */
    private boolean defaultAddress;
    /**
     * The region node; its parent chain supplies the enclosing regions.
     */
    private AddressBean address;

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

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }
}
