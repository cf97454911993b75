/*
 * Carries a reply's content, the evaluation id, the replying member's id and the id of the member
 * being replied to, all as strings.
 */
package com.dj.dingjunmall.http.request_bean.evaluation;

/**
 * Has no annotations, so if it is wrapped in HttpRequest its parameter keys are the field names
 * themselves, and any null field is left out.
 */
public class ReplyRequestBean {

    private String content;
    private String evaluationId;
    private String memberId;
    private String replyToMemberId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getReplyToMemberId() {
        return replyToMemberId;
    }

    public void setReplyToMemberId(String replyToMemberId) {
        this.replyToMemberId = replyToMemberId;
    }
}
