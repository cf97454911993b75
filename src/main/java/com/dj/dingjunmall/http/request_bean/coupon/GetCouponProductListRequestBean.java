/*
 * Mutable holder for a member id, an id and two paging ints, with a step method for loading page
 * after page.
 */
package com.dj.dingjunmall.http.request_bean.coupon;

public class GetCouponProductListRequestBean {
    private String memberId;
    private String id;
    private int pageNum;
    private int pageSize;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Moves to the next page in place, so a caller can bump pageNum and send the same object again
     * with pageSize unchanged; both ints start at 0 until set.
     */
    public void addPage() {
        pageNum++;
    }
}
