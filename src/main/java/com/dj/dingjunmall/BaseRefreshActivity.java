/*
 * Activity base for list screens with SwipeRefreshLayout. Being abstract and implementing the
 * refresh, item-click and OnAdapterViewMoreListener interfaces, it leaves those callbacks to
 * subclasses, along with refreshData, initData(boolean) and refreshMore. The lifecycle mirrors the
 * plain base but loads through refreshData: once in onCreate when isBackRefresh is false,
 * otherwise on every onResume. initData and refreshMore are never called here, so each subclass
 * decides when to page. Title-bar, navigation and progress-dialog helpers match the plain base and
 * write the same extra keys.
 */
package com.dj.dingjunmall;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.dingjunmall.util.MPermissionUtil;
import com.dj.dingjunmall.view.OnAdapterViewMoreListener;

import java.io.Serializable;

/**
 * 带SwipeRefreshLayout基类
 */

public abstract class BaseRefreshActivity extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, OnAdapterViewMoreListener {
    /**
     * context
     */
    public Context context = null;
    /**
     * Aliases BaseActivity's key, so extras written by either base are read with one name.
     */
    public static final String INTENT_OBJ = BaseActivity.INTENT_OBJ;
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
     * 刷新数据
     */
    public abstract void refreshData();

    /**
     * 初始化数据
     */
    public abstract void initData(boolean isLoadMore);

    /**
     * 加载更多
     */
    public abstract void refreshMore();

    /**
     * Fields are set and views bound before initView. With isBackRefresh false, the list loads
     * only here through refreshData, once per creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = BaseRefreshActivity.this;
        // The cast requires BaseApplication to be the app's Application class.
        baseApplication = (BaseApplication) this.getApplication();
        setContentView(getContentId());
        ButterKnife.bind(BaseRefreshActivity.this);
        initView();
        if (!isBackRefresh()) {
            refreshData();
        }
    }

    /**
     * With isBackRefresh true, each onResume reloads via refreshData, including the first one
     * right after onCreate. For example, returning from a detail screen refreshes the list; only
     * the first pass also clears isFirstCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isBackRefresh()) {
            if (isFirstCreate()) {
                refreshData();
                setIsFirst(false);
            } else {
                refreshData();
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
        // Permission results reach MPermissionUtil before the framework handler.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 设置中间标题
     *
     * @param str
     */
    public void setTitle(String str) {
        // Chosen over Activity.setTitle(CharSequence) for String arguments. It fills the layout's
        // title view and is skipped when the layout has none.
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
            // Setting an icon also makes the action image visible.
            imageView.setImageResource(icon);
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
            // Text and visibility are set together, so a hidden action label shows as soon as it
            // gets text.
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
        intent.setClass(BaseRefreshActivity.this, zClass);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     */
    public void goActivity(Class<?> zClass, int index) {
        Intent intent = new Intent();
        intent.setClass(BaseRefreshActivity.this, zClass);
        intent.putExtra(BaseActivity.INTENT_INDEX, index);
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
        intent.setClass(BaseRefreshActivity.this, zClass);
        // Same key as BaseActivity, so a target screen reads the payload the same way whichever
        // base launched it.
        intent.putExtra(BaseActivity.INTENT_OBJ, obj);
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
        intent.setClass(BaseRefreshActivity.this, zClass);
        intent.putExtra(BaseActivity.INTENT_OBJ, obj);
        intent.putExtra(BaseActivity.INTENT_OBJ_OTHER, objOther);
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
        intent.setClass(BaseRefreshActivity.this, zClass);
        intent.putExtra(BaseActivity.INTENT_OBJ, obj);
        intent.putExtra(BaseActivity.INTENT_OBJ_OTHER, objOther);
        intent.putExtra(BaseActivity.INTENT_OBJ_OTHER_THREE, objOtherThree);
        startActivity(intent);
    }

    /**
     * 跳转activity 回调
     *
     * @param zClass
     * @param requestCode
     */
    public void goActivityForResult(Class<?> zClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseRefreshActivity.this, zClass);
        // The answer comes back to this activity's onActivityResult with requestCode.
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
        intent.setClass(BaseRefreshActivity.this, zClass);
        intent.putExtra(BaseActivity.INTENT_OBJ, obj);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回
     */
    public void back(View view) {
        // The View argument is unused; this finishes with the default animation.
        finish();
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
        // Built once and kept, so later calls only replace the message; back can cancel it, but a
        // touch outside cannot.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(message);
        // Already showing means only the text changes; show() is not repeated.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // Null or already hidden means nothing to do, which lets onDestroy call this every time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
