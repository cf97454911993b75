/*
 * Starts the home screen without finishing anything, so every activity of the app stays in place.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.content.Intent;

public class BackUtils {
    /**
     * Go home, app stays behind
     */
    public static void pressHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed when the context is not an Activity; with it, any Context can start
        // the home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
