/*
 * Carries a single int result, which reads as 0 when never set.
 */
package com.dj.dingjunmall.http.bean.evaluation;

public class ThumbUpBean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
