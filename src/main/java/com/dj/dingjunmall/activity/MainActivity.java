/*
 * Hosts the app's four tabs (home, goods, cart and me) as fragments switched by a RadioGroup, and
 * opens AdvertisingActivity when the server returns advertisement images. Each tab's fragment is
 * created on its first selection and tagged with the radio button's id as a string. Later
 * selections hide the other visible fragments and show the tagged one. Other screens switch tabs
 * through a MainIntent delivered to onNewIntent, and changeToGoodsFragment stores a category id
 * for the goods tab. A first back press shows a toast and opens a 2000 ms window; a second press
 * within it goes home.
 */
package com.dj.dingjunmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.CartFragment;
import com.dj.dingjunmall.fragment.GoodsFragment;
import com.dj.dingjunmall.fragment.HomeNewFragment;
import com.dj.dingjunmall.fragment.MeFragment;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.util.BackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 主页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The checked id decides which fragment is shown; every change goes to onCheckedChanged.
     */
    RadioGroup radioGroup;

    // 上次选择的按钮id
    private int currentCheckedId = -1;
    // 上次选择的分类id
    private String currentSelectedCategoryId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        radioGroup.setOnCheckedChangeListener(this);
        // 获取广告图，有则打开广告页
        RetrofitClient.getInstance().AdvertisementImg(context, new OnHttpResultListener<List<AdvertisementImgBean>>() {
            @Override
            public void onResponse(List<AdvertisementImgBean> response) {
                // A null or empty list opens nothing; otherwise the list is passed to the
                // advertising screen.
                if (response != null && !response.isEmpty()) {
                    goActivityWithoutAnimation(AdvertisingActivity.class, (ArrayList<AdvertisementImgBean>) response);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {

            }
        });
    }

    @Override
    public void initData() {
        // Checking home fires onCheckedChanged, which builds the first fragment; this relies on
        // initView having set the listener.
        radioGroup.check(R.id.radioButton_home);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The value from getChangeToIndex is passed straight to check, so it must be a radio
        // button id, not a tab position.
        MainIntent mainIntent = (MainIntent) intent.getSerializableExtra(INTENT_OBJ);
        if (mainIntent != null) {
            radioGroup.check(mainIntent.getChangeToIndex());
        }
    }

    public String getCurrentSelectedCategoryId() {
        return currentSelectedCategoryId;
    }

    public void setCurrentSelectedCategoryId(String currentSelectedCategoryId) {
        this.currentSelectedCategoryId = currentSelectedCategoryId;
    }

    /**
     * The id is stored before the tab switch, so it is already in place when the goods tab is
     * shown.
     */
    public void changeToGoodsFragment(String categoryId) {
        this.currentSelectedCategoryId = categoryId;
        radioGroup.check(R.id.radioButton_goods);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking the already-selected button does nothing, so a MainIntent for the current tab
        // causes no transaction.
        if (currentCheckedId == checkedId) {
            return;
        }
        currentCheckedId = checkedId;
        changeFragment(checkedId);
    }

    private void changeFragment(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment the manager holds is compared by tag, and all visible ones other than the
        // target are hidden in the same transaction.
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (!f.getTag().equals(String.valueOf(checkedId)) && f.isVisible()) {
                    ft.hide(f);
                }
            }
        }
        // Tags are the button id as text; for example, an id of 5 gives the tag "5", and both the
        // hide loop and this lookup match on it.
        String tag = String.valueOf(checkedId);
        Fragment currentFragment = fm.findFragmentByTag(tag);
        if (currentFragment == null) {
            switch (checkedId) {
                case R.id.radioButton_home:
                    currentFragment = new HomeNewFragment();
                    break;
                case R.id.radioButton_goods:
                    currentFragment = new GoodsFragment();
                    break;
                case R.id.radioButton_cart:
                    currentFragment = new CartFragment();
                    break;
                case R.id.radioButton_me:
                    currentFragment = new MeFragment();
                    break;
            }
            // An id outside the four cases leaves currentFragment null, and nothing is committed.
            if (currentFragment != null && !currentFragment.isAdded()) {
                ft.add(R.id.content, currentFragment, tag);
                ft.commit();
            }
        } else {
            if (!currentFragment.isVisible()) {
                ft.show(currentFragment);
                ft.commit();
            }
        }
    }

    /**
     * True during the 2000 ms after a first back press; the scheduled task sets it back to false.
     */
    private Boolean isExit = false;
    private Timer tExit = new Timer();
    private TimerTask task = null;
    @Override
    public void onBackPressed() {
            if (isExit == false) {
                isExit = true;
                Toast.makeText(MainActivity.this, "再按一次返回桌面",
                        Toast.LENGTH_SHORT).show();
                // Only one reset task is kept pending at a time.
                if (tExit != null && task!=null) {
                    task.cancel();    //将原任务从队列中移除  
                }

                task = new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false; //取消退出  
                    }
                };

                // Example: a press at 0 ms opens the window. A press at 1500 ms goes home, while a
                // press at 2500 ms shows the toast again.
                tExit.schedule(task, 2000); //重新部署任务  
            } else {
                // The second press calls BackUtils.pressHome instead of super.onBackPressed, so
                // the activity is not finished here.
                BackUtils.pressHome(context);
            }
    }

    /**
     * Ends the Timer's thread with the activity.
     */
    @Override
    protected void onDestroy() {
        tExit.cancel();
        super.onDestroy();
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main;
    }
}
