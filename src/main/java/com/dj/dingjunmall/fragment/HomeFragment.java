/*
 * Builds the home screen from an auto-scrolling image banner and a paged carousel of goods
 * categories, both filled by two independent requests made in initData. A banner tap opens a goods
 * detail screen or a web page, depending on the tapped image's data. A category tap or a section
 * header asks MainActivity to switch to the goods screen, and the search entry opens the search
 * list. The responses use the carousels that initView creates, so initView has to run before they
 * arrive.
 */
package com.dj.dingjunmall.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dj.dingjunmall.BaseFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.activity.SearchListActivity;
import com.dj.dingjunmall.activity.WebActivity;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GetGoodsCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsCategoryGroup;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.home.GetHomeImagesBean;
import com.dj.dingjunmall.intent.WebIntent;
import com.dj.dingjunmall.util.NetworkImageHolderGoodsCategory;
import com.dj.dingjunmall.util.NetworkImageHolderHome;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class HomeFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.linearLayout_banner)
    LinearLayout linearLayoutBanner;
    @BindView(R.id.linearLayout_goods_category)
    LinearLayout linearLayoutGoodsCategory;
    @BindView(R.id.flowLayout_recommendProduct)
    FlowLayout flowLayoutRecommendProduct;
    @BindView(R.id.flowLayout_newestProduct)
    FlowLayout flowLayoutNewestProduct;
    @BindView(R.id.flowLayout_allProduct)
    FlowLayout flowLayoutAllProduct;

    /**
     * Kept so that onItemClick can map a banner position back to its image record.
     */
    private List<GetHomeImagesBean> getHomeImagesBeen = null;
    private ConvenientBanner<GetHomeImagesBean> convenientBanner = null;
    private ConvenientBanner<GoodsCategoryGroup> convenientGoodsCategory = null;

    @Override
    public int getContentId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // Both carousels are built in code and replace whatever the placeholder layouts held.
        convenientBanner = new ConvenientBanner<>(context);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Only the image banner takes item clicks here; category taps come through each page
        // holder's own listener.
        convenientBanner.setOnItemClickListener(this);
        linearLayoutBanner.removeAllViews();
        linearLayoutBanner.addView(convenientBanner);

        convenientGoodsCategory = new ConvenientBanner<>(context);
        convenientGoodsCategory.setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                R.drawable.ic_page_indicator_focused});
        convenientGoodsCategory.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        linearLayoutGoodsCategory.removeAllViews();
        linearLayoutGoodsCategory.addView(convenientGoodsCategory);
    }

    @Override
    public void initData() {
        RetrofitClient.getInstance().GetHomeImages(context, new OnHttpResultListener<List<GetHomeImagesBean>>() {
            @Override
            public void onResponse(List<GetHomeImagesBean> results) {
                getHomeImagesBeen = results;
                convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderHome>() {
                    @Override
                    public NetworkImageHolderHome createHolder() {
                        return new NetworkImageHolderHome();
                    }
                }, getHomeImagesBeen);
                // Auto-scrolls the banner, moving to the next page every 2500 ms.
                convenientBanner.startTurning(2500);
            }

            // On failure the banner gets no pages and getHomeImagesBeen stays null.
            @Override
            public void onFailure(ErrorResult errorResult, Throwable e) {
            }
        });

        RetrofitClient.getInstance().GetGoodsCategory(context, new OnHttpResultListener<List<GetGoodsCategoryBean>>() {
            @Override
            public void onResponse(final List<GetGoodsCategoryBean> getGoodsCategoryBeen) {
                // With no categories, the carousel is left without pages.
                if (getGoodsCategoryBeen == null || getGoodsCategoryBeen.isEmpty()) {
                    return;
                }
                // categories are grouped into pages of eight
                List<GoodsCategoryGroup> goodsCategoryGroups = new ArrayList<>();
                int pageSize = 8;
                // This is ceiling division: 19 categories give 19 % 8 = 3 > 0, so 19 / 8 + 1 = 3
                // pages, while 16 categories give exactly 16 / 8 = 2 pages.
                int pageCount = getGoodsCategoryBeen.size() % pageSize > 0 ? getGoodsCategoryBeen.size() / pageSize + 1 : getGoodsCategoryBeen.size() / pageSize;
                for (int i = 0; i < pageCount; i++) {
                    GoodsCategoryGroup goodsCategoryGroup = new GoodsCategoryGroup();
                    // Slot j of page i takes category i * 8 + j when it exists. On the last of 3
                    // pages for 19 categories, slots 0 to 2 get indices 16 to 18, and slots 3 to 7
                    // stay unset.
                    if (getGoodsCategoryBeen.size() > i * pageSize + 0) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 0), 0);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 1) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 1), 1);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 2) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 2), 2);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 3) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 3), 3);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 4) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 4), 4);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 5) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 5), 5);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 6) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 6), 6);
                    }
                    if (getGoodsCategoryBeen.size() > i * pageSize + 7) {
                        goodsCategoryGroup.setGoodsCategoryBean(getGoodsCategoryBeen.get(i * pageSize + 7), 7);
                    }
                    goodsCategoryGroups.add(goodsCategoryGroup);
                }

                convenientGoodsCategory.setPages(new CBViewHolderCreator<NetworkImageHolderGoodsCategory>() {
                    @Override
                    public NetworkImageHolderGoodsCategory createHolder() {
                        return new NetworkImageHolderGoodsCategory(new NetworkImageHolderGoodsCategory.OnCategoryClickListener() {
                            @Override
                            public void onCategoryClick(String categoryId) {
                                // The category id is passed on only when the host is a
                                // MainActivity; otherwise the tap does nothing.
                                FragmentActivity fragmentActivity = getActivity();
                                if (fragmentActivity instanceof MainActivity) {
                                    MainActivity mainActivity = (MainActivity) fragmentActivity;
                                    mainActivity.changeToGoodsFragment(categoryId);
                                }
                            }
                        });
                    }
                }, goodsCategoryGroups);
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable e) {
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // A product id wins over a link: a banner with both opens the goods detail, one with only
        // a link opens the web page, and one with neither does nothing.
        GetHomeImagesBean getHomeImagesBean = getHomeImagesBeen.get(position);
        if (!TextUtils.isEmpty(getHomeImagesBean.getProductId())) {
            // The detail screen gets a bean carrying only the product id.
            GoodsListBean bean = new GoodsListBean();
            bean.setId(getHomeImagesBean.getProductId());
            goActivity(GoodsDetailActivity.class, bean);
        } else if (!TextUtils.isEmpty(getHomeImagesBean.getUrl())) {
            WebIntent webIntent = new WebIntent();
            webIntent.setLink(getHomeImagesBean.getUrl());
            goActivity(WebActivity.class, webIntent);
        }
    }

    @OnClick({R.id.linearLayout_search, R.id.linearLayout_recommendProduct, R.id.linearLayout_newestProduct,
            R.id.linearLayout_allProduct})
    public void onViewClicked(View view) {
        // The three section headers all switch to the goods screen, passing null as the category
        // id.
        switch (view.getId()) {
            case R.id.linearLayout_search:
                goActivity(SearchListActivity.class);
                break;
            case R.id.linearLayout_recommendProduct:
            case R.id.linearLayout_newestProduct:
            case R.id.linearLayout_allProduct:
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) fragmentActivity;
                    mainActivity.changeToGoodsFragment(null);
                }
                break;
        }
    }

    /**
     * Opens the goods detail screen for the bean captured when the listener was made.
     */
    private class OnGoodsClickListener implements View.OnClickListener {

        private GoodsListBean goodsListBean = null;

        public OnGoodsClickListener(GoodsListBean goodsListBean) {
            this.goodsListBean = goodsListBean;
        }

        @Override
        public void onClick(View view) {
            goActivity(GoodsDetailActivity.class, goodsListBean);
        }
    }

}
