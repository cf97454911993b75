/*
 * Holds an id and a remark for an apply-reject request; if it is wrapped in HttpRequest the keys
 * are applyRejectRemark and id, and null fields are dropped.
 */
package com.dj.dingjunmall.http.request_bean.order;

public class DoApplyRejectRequestBean {
    private String applyRejectRemark;
    private String id;

    public String getApplyRejectRemark() {
        return applyRejectRemark;
    }

    public void setApplyRejectRemark(String applyRejectRemark) {
        this.applyRejectRemark = applyRejectRemark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
