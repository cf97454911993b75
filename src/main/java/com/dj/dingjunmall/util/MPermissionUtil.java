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
 * 运行时权限申请。结果由各基类的 onRequestPermissionsResult 转发到这里，再交给最近一次申请的监听
 */
public class MPermissionUtil {
    private static int requestCode = -1;
    private static OnPermissionListener onPermissionListener = null;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * 已全部授权时立即回调 onPermissionGranted，否则只申请还没有的权限
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        MPermissionUtil.requestCode = requestCode;
        onPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != MPermissionUtil.requestCode || onPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = onPermissionListener;
        onPermissionListener = null;
        // 申请被打断时 grantResults 为空，按拒绝处理
        boolean granted = grantResults.length > 0;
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
     * 说明缺少权限的提示框，关闭时回调 onDismissListener
     */
    public static void showTipsDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在系统设置中打开所需权限后重试。")
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismissListener)
                .show();
    }
}
