/*
 * Mutable holder for an access token, a member id, an old password and a new password, all plain
 * strings set and read through accessors. Nothing here compares the old and new values or checks
 * their format; each string is returned exactly as its setter received it.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class EditBalancePwdRequestBean {
    private String access_token;
    private String memberId;
    private String oldPassword;
    private String newPassword;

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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
