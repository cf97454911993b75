/*
 * Converts dp to pixels using the screen density; for example, 5 dp at density 1.5 gives 7.5, and
 * adding 0.5 before truncation gives 8.
 */
package com.dj.dingjunmall.util;

import android.content.Context;

public class DisplayUtil {
    /**
     * dp to px, rounded
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
