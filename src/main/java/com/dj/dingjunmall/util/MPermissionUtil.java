/*
 * Checks a set of runtime permissions and reports one outcome to a listener: at once if all are
 * held, or later when the system answers. The pending request code and listener sit in static
 * fields, so only one request is tracked, and a newer request overwrites the older one. The
 * listener only hears back if the Activity's permission callback forwards to
 * onRequestPermissionsResult.
 */
package com.dj.dingjunmall.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Base classes pass results here, to the latest request's listener
 */
public class MPermissionUtil {
    /**
     * -1 until the first request that actually asks the system; results that carry any other code
     * are ignored.
     */
    private static int requestCode = -1;
    private static OnPermissionListener onPermissionListener = null;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * All granted: onPermissionGranted now; else ask for the missing
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Only permissions not yet granted go into the request, so already held ones are not asked
        // for again.
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            // Called synchronously on the caller's thread, and the static fields are left as they
            // were.
            listener.onPermissionGranted();
            return;
        }
        // Stored before asking, because the answer arrives later through
        // onRequestPermissionsResult.
        MPermissionUtil.requestCode = requestCode;
        onPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != MPermissionUtil.requestCode || onPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = onPermissionListener;
        // Cleared before the callback, so a repeated or late result with the same code finds no
        // listener and is dropped.
        onPermissionListener = null;
        // Interrupted: empty, so denied
        boolean granted = grantResults.length > 0;
        // Any single non-granted entry denies the whole request; for example, [GRANTED, DENIED]
        // calls onPermissionDenied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * Missing-permission notice; calls onDismissListener
     */
    public static void showTipsDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        // The button does nothing of its own, so closing the dialog by the button or any other way
        // reaches only the given dismiss listener.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在系统设置中打开所需权限后重试。")
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismissListener)
                .show();
    }
}
