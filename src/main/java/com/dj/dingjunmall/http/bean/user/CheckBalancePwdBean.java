/*
 * Holds one boolean result, code, which is false until set.
 */
package com.dj.dingjunmall.http.bean.user;

public class CheckBalancePwdBean {

    /**
     * code : false
     */

    private boolean code;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }
}
