/*
 * Fragment base. onAttach stores the context and onCreate the application. onCreateView then
 * inflates getContentId() into fragmentRootView, binds it with ButterKnife and runs initView, plus
 * initData unless isBackRefresh is set, in which case onResume loads instead. onDestroyView
 * releases the binding made in onCreateView. Navigation helpers start activities from the host
 * activity and reuse BaseActivity's extra keys.
 */
package com.dj.dingjunmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dj.dingjunmall.util.MPermissionUtil;

import java.io.Serializable;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    public Context context = null;
    public View fragmentRootView = null;
    /**
     * Assigned in each onCreateView and released in onDestroyView, so a recreated view gets a
     * fresh binding.
     */
    Unbinder unbinder;
    public BaseApplication baseApplication = null;
    /**
     * 是第一次显示Fragment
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
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getActivity() is available; the host's
        // Application must be BaseApplication for the cast to hold.
        baseApplication = (BaseApplication) this.getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; container only
        // supplies layout params.
        fragmentRootView = inflater.inflate(getContentId(), container, false);
        unbinder = ButterKnife.bind(this, fragmentRootView);
        initView();
        if (!isBackRefresh()) {
            initData();
        }
        return fragmentRootView;
    }

    /**
     * The first resume always loads. Later resumes reload only while isVisible(), so a hidden
     * fragment, e.g. an inactive tab, skips the reload. Since hide/show does not trigger onResume,
     * it then waits for the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isBackRefresh()) {
            if (isFirstCreate()) {
                initData();
                setIsFirst(false);
            } else if (isVisible()) {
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
     * 6.0动态获取权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置中间标题
     *
     * @param str
     */
    public void setTitle(String str) {
        // fragmentRootView is null until onCreateView runs, so this must only be called once the
        // view exists.
        TextView textView = (TextView) fragmentRootView.findViewById(R.id.textView_title);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     */
    public void goActivity(Class<?> zClass) {
        Intent intent = new Intent();
        // getActivity() is the package context for the intent; it is null while the fragment is
        // detached, so call these only while attached.
        intent.setClass(getActivity(), zClass);
        startActivity(intent);
    }

    /**
     * 跳转activity
     *
     * @param zClass 类名
     */
    public void goActivity(Class<?> zClass, int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), zClass);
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
        intent.setClass(getActivity(), zClass);
        intent.putExtra(BaseActivity.INTENT_OBJ, obj);
        startActivity(intent);
    }

    /**
     * 跳转activity回显
     *
     * @param zClass
     * @param object
     * @param requestCode
     */
    public void goActivityForResult(Class<?> zClass, Serializable object, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), zClass);
        intent.putExtra(BaseActivity.INTENT_OBJ, object);
        // Fragment.startActivityForResult routes the answer to this fragment's own
        // onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转activity回显
     *
     * @param zClass
     * @param requestCode
     */
    public void goActivityForResult(Class<?> zClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), zClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转Fragment回显
     *
     * @param fragment
     * @param zClass
     * @param requestCode
     */
    public void goActivityForResult(Fragment fragment, Class<?> zClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), zClass);
        // The start goes through the given fragment, so that fragment, not this one, receives
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and drops references to the destroyed views.
        unbinder.unbind();
    }
}
