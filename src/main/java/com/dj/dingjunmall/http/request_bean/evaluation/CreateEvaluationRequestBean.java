/*
 * Mutable holder for a new evaluation: an anonymity flag, member, order item and product ids, a
 * points value, text content and image ids. The image ids can be set as a whole list or appended
 * one at a time, and both routes write to the same field.
 */
package com.dj.dingjunmall.http.request_bean.evaluation;

import java.util.ArrayList;
import java.util.List;

public class CreateEvaluationRequestBean {
    private boolean anonymityFlag;
    private String memberId;
    private String orderItemId;
    private int points;
    private String productId;
    private String content;
    /**
     * Starts as an empty list, so addDetailImageId works without any setter call first. After
     * setDetailImageIds, the field holds the caller's list, and later adds go into that list.
     */
    private List<String> detailImageIds = new ArrayList<>();

    public boolean isAnonymityFlag() {
        return anonymityFlag;
    }

    public void setAnonymityFlag(boolean anonymityFlag) {
        this.anonymityFlag = anonymityFlag;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getDetailImageIds() {
        return detailImageIds;
    }

    public void setDetailImageIds(List<String> detailImageIds) {
        this.detailImageIds = detailImageIds;
    }

    public void addDetailImageId(String id) {
        detailImageIds.add(id);
    }
}
