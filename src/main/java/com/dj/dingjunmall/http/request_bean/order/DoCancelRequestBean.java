/*
 * Holds an id and a cancel remark; through HttpRequest these become the keys cancelRemark and id,
 * and a null remark is not sent.
 */
package com.dj.dingjunmall.http.request_bean.order;

public class DoCancelRequestBean {
    private String cancelRemark;
    private String id;

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
