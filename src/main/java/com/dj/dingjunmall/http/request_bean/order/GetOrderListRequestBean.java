/*
 * Mutable holder for an order list query: page number, page size and a status string. Unlike the
 * beans that have addPage, it offers no step method, so the caller sets pageNum for each page.
 */
package com.dj.dingjunmall.http.request_bean.order;

public class GetOrderListRequestBean {
    private int pageNum;
    private int pageSize;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
