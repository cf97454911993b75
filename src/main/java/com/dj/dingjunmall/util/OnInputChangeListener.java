/*
 * Callback interface: inputFirst takes no data, and inputFinish receives a String.
 */
package com.dj.dingjunmall.util;

public interface OnInputChangeListener {
    void inputFirst();

    void inputFinish(String content);
}
