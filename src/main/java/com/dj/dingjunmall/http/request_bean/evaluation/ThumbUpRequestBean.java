/*
 * Holds a member id and an evaluation id, set and read through plain accessors; both are null
 * until set.
 */
package com.dj.dingjunmall.http.request_bean.evaluation;

public class ThumbUpRequestBean {
    private String memberId;
    private String evaluationId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }
}
