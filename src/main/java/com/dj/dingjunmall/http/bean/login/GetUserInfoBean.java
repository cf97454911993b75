/*
 * Holds a user's profile and account figures: identity strings, a balance as a double, point and
 * salePoint as ints, and three optional values kept as wrapper types. Each field is plain state
 * set and read through its accessor with no checks.
 */
package com.dj.dingjunmall.http.bean.login;

public class GetUserInfoBean {
    private String id;
    private String mobile;
    private String name;
    /**
     * gender, birthday and balancePwdFlg are Integer or Long rather than primitives, so they can
     * be null; assigning a null one to an int or long variable unboxes it and throws
     * NullPointerException.
     */
    private Integer gender;
    private Long birthday;
    private String headPhotoId;
    /**
     * balance, point and salePoint are primitives and read as 0 when never set, so an absent value
     * cannot be told from zero.
     */
    private double balance;
    private int point;
    private int salePoint;
    private Integer balancePwdFlg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getHeadPhotoId() {
        return headPhotoId;
    }

    public void setHeadPhotoId(String headPhotoId) {
        this.headPhotoId = headPhotoId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(int salePoint) {
        this.salePoint = salePoint;
    }

    public Integer getBalancePwdFlg() {
        return balancePwdFlg;
    }

    public void setBalancePwdFlg(Integer balancePwdFlg) {
        this.balancePwdFlg = balancePwdFlg;
    }
}
