/*
 * Requests phone-state and storage permissions, then after 2000 ms opens GuideActivity on a first
 * run or MainActivity otherwise, and finishes itself. If permissions are denied, a tips dialog is
 * shown and the activity finishes once it is dismissed. The delay runs through one Handler: a
 * posted Runnable sends GO_GUIDE or GO_MAIN, and the Handler's callback picks the screen.
 * onDestroy clears both the Runnable and the message.
 */
package com.dj.dingjunmall.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.MPermissionUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

public class LauncherActivity extends BaseActivity {
    /**
     * Message codes for handler; each one selects the next screen.
     */
    private final int GO_GUIDE = 1;
    private final int GO_MAIN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        MPermissionUtil.requestPermissionsResult(this, 1, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new MPermissionUtil.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                goNext();
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtil.showTipsDialog(context, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        });
    }

    private void goNext() {
        // The first-run flag is read when permission is granted, not when the message is handled
        // 2000 ms later.
        if (SharedPreferencesUtil.isFirstRun()) {
            // The Runnable and the message it sends both go through handler, so the cleanup in
            // onDestroy cancels the step whether it is still a pending Runnable or already a
            // queued message.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(GO_GUIDE);
                }
            }, 2000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(GO_MAIN);
                }
            }, 2000);
        }
    }

    /**
     * Built with no Looper argument during activity creation, so the callback runs on the main
     * thread, where starting activities is allowed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GO_GUIDE:
                    goActivity(GuideActivity.class);
                    break;
                case GO_MAIN:
                    goActivity(MainActivity.class);
                    break;
            }
            // The activity finishes for every message, including codes that match neither case;
            // returning true marks the message as handled.
            finish();
            return true;
        }
    });

    /**
     * A launcher left during the delay drops its pending step, so it opens no next screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_launcher;
    }
}
