/*
 * Mutable holder for an evaluation list query: a product id, a creator id, an order item id and
 * paging values, with a method to step through pages.
 */
package com.dj.dingjunmall.http.request_bean.evaluation;

public class GetEvaluationListRequestBean {
    private String productId;
    private int pageSize;
    /**
     * Starts at 0, like pageSize; the caller sets the first page number through setCurrentPage.
     */
    private int currentPage;
    private String createUserId;
    private String orderItemId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Increments currentPage in place, so the same object can be reused for the next page.
     */
    public void addPage() {
        currentPage++;
    }
}
