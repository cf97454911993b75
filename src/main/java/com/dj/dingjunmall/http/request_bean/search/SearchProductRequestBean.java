/*
 * Mutable holder for a product search: a name string plus page number and page size. Both paging
 * ints start at 0 until set, and callers set pageNum directly for each page.
 */
package com.dj.dingjunmall.http.request_bean.search;

public class SearchProductRequestBean {
    private int pageNum;
    private int pageSize;
    private String productName;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
