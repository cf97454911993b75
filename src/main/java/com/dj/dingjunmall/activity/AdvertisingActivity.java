/*
 * Shows a swipeable banner of advertisement images passed in through the launching intent, and
 * opens a web page or a goods detail screen when an image is tapped. initView builds the banner
 * and places it in the bound container. initData then fills it from the intent extra. onItemClick
 * reads the same list back by position, so the list and the banner pages must stay in step. A
 * close view finishes the screen.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.dj.dingjunmall.intent.WebIntent;
import com.dj.dingjunmall.util.NetworkImageHolderAdvertising;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingActivity extends BaseActivity implements OnItemClickListener {


    /**
     * Assigned by AdvertisingActivity_ViewBinding, so binding has to happen before initView uses
     * it.
     */
    LinearLayout linearLayoutBanner;

    private List<AdvertisementImgBean> advertisementImgBeen = null;
    private ConvenientBanner<AdvertisementImgBean> convenientBanner = null;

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
        // The banner is built in code rather than taken from the layout; removeAllViews below
        // keeps the container holding just this one banner.
        convenientBanner = new ConvenientBanner<>(context);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(this);
        linearLayoutBanner.removeAllViews();
        linearLayoutBanner.addView(convenientBanner);
    }

    @Override
    public void initData() {
        // Relies on initView having already created the banner; the extra must be an ArrayList of
        // AdvertisementImgBean or the cast throws.
        advertisementImgBeen = (ArrayList<AdvertisementImgBean>) getIntent().getSerializableExtra(INTENT_OBJ);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderAdvertising>() {
            @Override
            public NetworkImageHolderAdvertising createHolder() {
                return new NetworkImageHolderAdvertising();
            }
        }, advertisementImgBeen);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_advertising;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                finishWithoutAnimation();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        AdvertisementImgBean advertisementImgBean = advertisementImgBeen.get(position);
        // An ad with no product id is treated as a link and opened in WebActivity; one with a
        // product id opens GoodsDetailActivity with only that id set on a new GoodsListBean.
        if (TextUtils.isEmpty(advertisementImgBean.getProductId())) {
            WebIntent webIntent = new WebIntent();
            webIntent.setLink(advertisementImgBean.getUrl());
            goActivity(WebActivity.class, webIntent);
        } else {
            GoodsListBean goodsListBean = new GoodsListBean();
            goodsListBean.setId(advertisementImgBean.getProductId());
            goActivity(GoodsDetailActivity.class, goodsListBean);
        }
    }
}
