/*
 * Serializable holder of one int, changeToIndex; an unset value reads 0, so it cannot be told
 * apart from asking for index 0.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;

public class MainIntent implements Serializable {
    private int changeToIndex;

    public int getChangeToIndex() {
        return changeToIndex;
    }

    public void setChangeToIndex(int changeToIndex) {
        this.changeToIndex = changeToIndex;
    }
}
