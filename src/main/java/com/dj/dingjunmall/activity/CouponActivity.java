/*
 * Shows a two-tab coupon screen that switches between all coupons and the user's own. Checking a
 * radio button recolours the two indicator views and calls changeFragment. changeFragment hides
 * any other visible fragment, then shows or creates the fragment tagged with the checked button's
 * id in the content container. initView must set the listener before initData checks the first
 * tab, or the first fragment is never added.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.coupon.CouponAllFragment;
import com.dj.dingjunmall.fragment.coupon.CouponMeFragment;

import java.util.List;

public class CouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    RadioGroup radioGroup;
    View viewAll;
    View viewMe;

    /**
     * Starts at -1 so that the first real tab check differs from it and is handled.
     */
    private int currentCheckedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void initView() {
        setTitle("优惠券");
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        radioGroup.check(R.id.radioButton_all);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (currentCheckedId == checkedId) return;

        currentCheckedId = checkedId;
        switch (checkedId) {
            case R.id.radioButton_all:
                viewAll.setBackgroundColor(getResources().getColor(R.color.bg_titlebar));
                viewMe.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.radioButton_me:
                viewAll.setBackgroundColor(getResources().getColor(R.color.white));
                viewMe.setBackgroundColor(getResources().getColor(R.color.bg_titlebar));
                break;
        }
        changeFragment(checkedId);
    }

    private void changeFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Fragments are tagged with the radio button's id turned into a string, so
                // comparing tags picks out every fragment except the one for the chosen tab.
                if (!fragment.getTag().equals(String.valueOf(index)) && fragment.isVisible()) {
                    transaction.hide(fragment);
                }
            }
        }
        String tag = String.valueOf(index);
        Fragment fragment = fm.findFragmentByTag(tag);
        // Each tab's fragment is created only on its first selection and is kept afterwards; later
        // switches hide and show it rather than recreate it.
        if (fragment == null) {
            switch (index) {
                case R.id.radioButton_all:
                    fragment = new CouponAllFragment();
                    break;
                case R.id.radioButton_me:
                    fragment = new CouponMeFragment();
                    break;
            }
            // This commit also applies the hides queued in the loop above.
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(R.id.content, fragment, tag);
                transaction.commit();
            }
        } else if (!fragment.isVisible()) {
            transaction.show(fragment);
            transaction.commit();
        }
    }
}
