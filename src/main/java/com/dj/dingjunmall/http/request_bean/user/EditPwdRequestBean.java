/*
 * Holds a mobile number, a code, a password and a repeated password, each set and read through its
 * own accessor. The two password fields are stored separately, and nothing in this class compares
 * them, so any match check happens outside it.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class EditPwdRequestBean {
    private String mobile;
    private String code;
    private String password;
    private String repassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }
}
