/*
 * Mutable holder for an access token, a member id, a balance password and a code, all plain
 * strings passed through setters and getters unchanged. The access_token field keeps its
 * underscore in both the field name and the accessor names.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class CreateBalancePwdRequestBean {
    private String access_token;
    private String memberId;
    private String balancePassword;
    private String code;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBalancePassword() {
        return balancePassword;
    }

    public void setBalancePassword(String balancePassword) {
        this.balancePassword = balancePassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
