/*
 * Shows a three-page, non-looping image guide with a button on the last page that ends the guide
 * and opens MainActivity. initView builds a ConvenientBanner, places it in linearLayoutGuide, and
 * shows buttonSubmit only while the last page is selected. initData then gives the banner three
 * drawable ids, each drawn by a NetworkImageHolderGuide. GuideActivity_ViewBinding fills both view
 * fields and sends button clicks to onViewClicked. initData uses the banner created in initView,
 * so initView must run first.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.NetworkImageHolderGuide;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Container the banner is placed into; set by GuideActivity_ViewBinding.
     */
    LinearLayout linearLayoutGuide;
    /**
     * Kept hidden except on the last guide page; clicking it ends the guide.
     */
    Button buttonSubmit;

    /**
     * Created in code rather than from the layout, and given its pages only in initData.
     */
    private ConvenientBanner<Integer> convenientGuide = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        convenientGuide = new ConvenientBanner<>(context);
        // With looping off, swiping past the third page does not wrap back to the first.
        convenientGuide.setCanLoop(false);
        convenientGuide.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientGuide.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last of the three images added in initData, so this
                // index is tied to that list's size.
                if (position == 2) {
                    buttonSubmit.setVisibility(View.VISIBLE);
                } else {
                    buttonSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clearing the container first leaves the banner as its only child.
        linearLayoutGuide.removeAllViews();
        linearLayoutGuide.addView(convenientGuide);
    }

    @Override
    public void initData() {
        List<Integer> listImage = new ArrayList<>();
        listImage.add(R.drawable.bg_guide_1);
        listImage.add(R.drawable.bg_guide_2);
        listImage.add(R.drawable.bg_guide_3);
        // The creator returns a new holder on every call, so pages never share a holder.
        convenientGuide.setPages(new CBViewHolderCreator<NetworkImageHolderGuide>() {
            @Override
            public NetworkImageHolderGuide createHolder() {
                return new NetworkImageHolderGuide();
            }
        }, listImage);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                // LauncherActivity reads this flag through isFirstRun to choose between this guide
                // and MainActivity.
                SharedPreferencesUtil.setFirstRun(false);
                goActivity(MainActivity.class);
                // Finishing removes the guide from the back stack, so going back from MainActivity
                // does not return here.
                finish();
                break;
        }
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_guide;
    }
}
