/*
 * Base for plain screens: a subclass supplies a layout id, initView, initData and isBackRefresh.
 * onCreate inflates and binds the layout, then runs initView. It loads data either once in
 * onCreate or on every onResume, depending on isBackRefresh. Title-bar helpers look up fixed view
 * ids and silently skip layouts that lack them. The goActivity family puts extras under the shared
 * INTENT_* keys, and one lazily built progress dialog is shown, updated and closed through the
 * helpers and onDestroy.
 */
package com.dj.dingjunmall;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.dingjunmall.util.MPermissionUtil;

import java.io.Serializable;

/**
 * A基类
 */

public abstract class BaseActivity extends FragmentActivity {
    /**
     * context
     */
    public Context context = null;
    /**
     * App
     */
    public BaseApplication baseApplication = null;
    /**
     * 进度条
     */
    public ProgressDialog progressDialog = null;

    /**
     * 是第一次创建activity
     */
    private boolean isFirstCreate = true;

    /**
     * Extra keys used by every navigation helper here and in the other base classes. A receiving
     * screen must read with the same key and the matching getter, e.g.
     * getSerializableExtra(INTENT_OBJ) for a Serializable sent by goActivity(zClass, obj).
     */
    public static String INTENT_INDEX = "index";
    public static String INTENT_OBJ = "obj";
    public static String INTENT_OBJ_OTHER = "obj_other";
    public static String INTENT_OBJ_OTHER_THREE = "obj_other_three";

    /**
     * 视图id
     *
     * @return
     */
    public abstract int getContentId();

    /**
     * 回退是否刷新数据
     *
     * @return
     */
    public abstract boolean isBackRefresh();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Order matters here. context and baseApplication are set and the layout is bound before
     * initView, so initView can use the fields and the bound views. When isBackRefresh is false,
     * this is the only place initData runs, once per creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = BaseActivity.this;
        // The cast only succeeds when the manifest's application class is BaseApplication;
        // otherwise it throws ClassCastException at startup.
        baseApplication = (BaseApplication) this.getApplication();
        setContentView(getContentId());
        ButterKnife.bind(BaseActivity.this);
        initView();
        if (!isBackRefresh()) {
            initData();
        }
    }

    /**
     * With isBackRefresh true, onCreate skips loading and each onResume calls initData. Opening
     * the screen gives onCreate (no load), then onResume (load, flag cleared). Coming back from a
     * child screen gives another onResume and a fresh load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isBackRefresh()) {
            // Both branches load; only the first resume also clears isFirstCreate, so subclasses
            // can tell it apart later.
            if (isFirstCreate()) {
                initData();
                setIsFirst(false);
            } else {
                initData();
            }
        }
    }

    public boolean isFirstCreate() {
        return isFirstCreate;
    }

    /**
     * 设置是否是第一次创建
     *
     * @param isFirstCreate
     */
    public void setIsFirst(boolean isFirstCreate) {
        this.isFirstCreate = isFirstCreate;
    }

    /**
     * 系统权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to MPermissionUtil first, then to the framework's handler.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 设置中间标题
     *
     * @param str
     */
    public void setTitle(String str) {
        // For String arguments this overload is picked over Activity.setTitle(CharSequence). It
        // writes the layout's textView_title rather than the window title, and does nothing when
        // the layout has no such view.
        TextView textView = (TextView) findViewById(R.id.textView_title);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * 设置右边按钮
     *
     * @param icon
     */
    public void setActionButton(int icon) {
        ImageView imageView = (ImageView) findViewById(R.id.imageView_action);
        if (imageView != null) {
            imageView.setImageResource(icon);
            // Visibility is forced on, so a hidden placeholder appears as soon as an icon is set.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右边文字
     *
     * @param txt
     */
    public void setActionText(String txt) {
        TextView textView = (TextView) findViewById(R.id.textView_action);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(txt);
        }
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     */
    public void goActivity(Class<?> zClass) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     */
    public void goActivity(Class<?> zClass, int index) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_INDEX, index);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     * @param obj    序列化数据
     */
    public void goActivity(Class<?> zClass, Serializable obj) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        // Serializable and Parcelable payloads share the INTENT_OBJ key; the receiver has to use
        // getSerializableExtra or getParcelableExtra to match the overload used.
        intent.putExtra(INTENT_OBJ, obj);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     * @param obj    序列化数据
     */
    public void goActivity(Class<?> zClass, Parcelable obj) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass   类名
     * @param obj      序列化数据
     * @param objOther 序列化数据
     */
    public void goActivity(Class<?> zClass, Serializable obj, Serializable objOther) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        intent.putExtra(INTENT_OBJ_OTHER, objOther);
        startActivity(intent);
    }


    /**
     * 跳转activity
     *
     * @param zClass        类名
     * @param obj           序列化数据
     * @param objOther      序列化数据
     * @param objOtherThree 序列化数据
     */
    public void goActivity(Class<?> zClass, Serializable obj, Serializable objOther, Serializable objOtherThree) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        intent.putExtra(INTENT_OBJ_OTHER, objOther);
        intent.putExtra(INTENT_OBJ_OTHER_THREE, objOtherThree);
        startActivity(intent);
    }

    /**
     * 无动画跳转activity
     *
     * @param zClass
     */
    public void goActivityWithoutAnimation(Class<?> zClass) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        startActivity(intent);
        // overridePendingTransition(0, 0) must come right after startActivity to replace that
        // start's transition with none.
        overridePendingTransition(0, 0);
    }

    /**
     * 无动画跳转activity
     *
     * @param zClass
     * @param obj
     */
    public void goActivityWithoutAnimation(Class<?> zClass, Serializable obj) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * 无动画关闭
     */
    public void finishWithoutAnimation() {
        finish();
        // Same rule for closing: the no-animation override has to follow finish().
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转activity 回调
     *
     * @param zClass
     * @param requestCode
     */
    public void goActivityForResult(Class<?> zClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        // The result returns to this activity's onActivityResult carrying the same requestCode, so
        // codes must be distinct per target to be told apart.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转activity 回调
     *
     * @param zClass
     * @param requestCode
     * @param obj
     */
    public void goActivityForResult(Class<?> zClass, int requestCode, Serializable obj) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转activity 回调
     *
     * @param zClass
     * @param requestCode
     * @param obj         序列化数据
     * @param objOther    序列化数据
     */
    public void goActivityForResult(Class<?> zClass, int requestCode, Serializable obj, Serializable objOther) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, zClass);
        intent.putExtra(INTENT_OBJ, obj);
        intent.putExtra(INTENT_OBJ_OTHER, objOther);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回
     */
    public void back(View view) {
        // The View argument is ignored; this is a plain finish with the default close animation.
        finish();
    }

    /**
     * 标题Click
     *
     * @param view
     */
    public void title(View view) {

    }

    /**
     * 设置标题右边按钮/文字
     *
     * @param view
     */
    public void action(View view) {

    }

    /**
     * A progress dialog still showing goes with the activity, so its window does not outlive it.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String message) {
        // The dialog is built once and reused, so later calls only change its message. A touch
        // outside does not close it, but the back key can, since it stays cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message);
        // Skipping show() when already visible lets repeated calls just swap the text, e.g.
        // "Loading" then "Saving" on one dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever built or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Relies on the context field set in onCreate; the keyboard is hidden for the given view's
        // window with no extra flags.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
