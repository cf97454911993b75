/*
 * Holds one shared app id string, APP_ID, as a compile-time constant.
 */
package com.dj.dingjunmall.util;

public class ConstantsUtil {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
