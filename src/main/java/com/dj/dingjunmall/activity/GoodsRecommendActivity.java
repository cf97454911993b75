/*
 * Lists recommended goods by category. The first initData call fetches the categories once, turns
 * each into a radio button tagged with its id, and checks the one matching the category passed in
 * the intent, or the first button if that id is empty. Checking a button triggers
 * onCheckedChanged, which reloads. Because the category list is now set, initData takes its other
 * branch and requests twelve goods per page for the checked category, starting from the page held
 * in currentPage. Responses build or update the adapter, which also tells the grid whether
 * load-more stays on.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.util.DisplayUtil;
import com.dj.dingjunmall.util.PageUtil;
import com.dj.dingjunmall.view.GridViewWithLoadMore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:推荐商品界面
 */
public class GoodsRecommendActivity extends BaseRefreshActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup_category)
    RadioGroup radioGroupCategory;
    @BindView(R.id.imageView_empty)
    ImageView imageViewEmpty;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.gridView_goods)
    GridViewWithLoadMore gridViewGoods;

    /**
     * Built on the first goods response; later responses reset or extend its list.
     */
    private MyAdapter adapter = null;
    /**
     * Reset to the first page on reload and incremented before each load-more request, then taken
     * back if that request fails.
     */
    private int currentPage = PageUtil.FISRT_PAGE;
    /**
     * Null until the categories arrive, and it decides which branch initData takes. A null
     * response leaves it null, so the next refresh fetches the categories again.
     */
    private List<GetGoodsRecommendCategoryBean> getGoodsRecommendCategoryBeen = null;
    /**
     * Id of the last checked button, or -1 before any is checked. onCheckedChanged skips a repeat
     * of the same id so it does not reload twice.
     */
    private int currentCheckedId = -1;
    /**
     * Category passed in the intent, possibly null; only its id is used, to pick which button to
     * check.
     */
    private GetGoodsRecommendCategoryBean getGoodsRecommendCategoryBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("推荐商品");
        radioGroupCategory.setOnCheckedChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        gridViewGoods.setOnItemClickListener(this);
        gridViewGoods.setOnAdapterViewMoreListener(this);

        getGoodsRecommendCategoryBean = (GetGoodsRecommendCategoryBean) getIntent().getSerializableExtra(INTENT_OBJ);
    }

    @Override
    public void refreshData() {
        // No spinner is started here; the goods branch of initData starts it for a reload.
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Stops the pull spinner, then requests the next page of the checked category.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(final boolean isMore) {
        if (getGoodsRecommendCategoryBeen == null) {
            RetrofitClient.getInstance().GetGoodsRecommendCategory(context, new OnHttpResultListener<List<GetGoodsRecommendCategoryBean>>() {
                @Override
                public void onResponse(List<GetGoodsRecommendCategoryBean> getGoodsRecommendCategoryBeen) {
                    // a pull's spinner stops here; a category checked below starts it again
                    swipeRefreshLayout.setRefreshing(false);
                    GoodsRecommendActivity.this.getGoodsRecommendCategoryBeen = getGoodsRecommendCategoryBeen;
                    // A null list shows the empty image and leaves the categories unloaded.
                    if (GoodsRecommendActivity.this.getGoodsRecommendCategoryBeen == null) {
                        imageViewEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (GoodsRecommendActivity.this.getGoodsRecommendCategoryBeen.isEmpty()) {
                        imageViewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        imageViewEmpty.setVisibility(View.GONE);
                    }
                    // Old buttons are unchecked and removed before the new ones are added, so the
                    // group holds one button per category.
                    radioGroupCategory.clearCheck();
                    radioGroupCategory.removeAllViews();
                    for (GetGoodsRecommendCategoryBean getGoodsRecommendCategory : GoodsRecommendActivity.this.getGoodsRecommendCategoryBeen) {
                        RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.item_goods_category, null);
                        radioButton.setText(getGoodsRecommendCategory.getName());
                        radioButton.setTag(getGoodsRecommendCategory.getId());
                        // Each button spans the group's width and is 40 dp tall, converted to
                        // pixels for the device.
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 40));
                        radioGroupCategory.addView(radioButton, params);
                    }
                    // 查看是否有推荐商品过来的
                    if (GoodsRecommendActivity.this.getGoodsRecommendCategoryBean != null && radioGroupCategory.getChildCount() > 0) {
                        String recommendId = GoodsRecommendActivity.this.getGoodsRecommendCategoryBean.getId();
                        if (!TextUtils.isEmpty(recommendId)) {
                            for (int i = 0; i < radioGroupCategory.getChildCount(); i++) {
                                RadioButton radioButton = (RadioButton) radioGroupCategory.getChildAt(i);
                                // Tags hold the category ids, compared as strings; if none
                                // matches, no button is checked.
                                if (radioButton.getTag().toString().equals(recommendId)) {
                                    // check fires onCheckedChanged, which loads the first goods
                                    // page for this category.
                                    radioGroupCategory.check(radioGroupCategory.getChildAt(i).getId());
                                    break;
                                }
                            }
                        } else {
                            // A passed-in category without an id falls back to the first button.
                            radioGroupCategory.check(radioGroupCategory.getChildAt(0).getId());
                        }
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable error) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, "请稍后...");
        } else {
            if (!isMore) {
                // A reload shows the spinner and restarts at the first page; load-more moves to
                // the next page before sending, for example from page 1 to page 2.
                swipeRefreshLayout.setRefreshing(true);
                currentPage = PageUtil.FISRT_PAGE;
            } else {
                currentPage++;
            }
            // 当前选中的推荐商品类型
            final RadioButton radioButton = radioGroupCategory.findViewById(radioGroupCategory.getCheckedRadioButtonId());
            // none is checked when no category came with the intent: nothing to load
            if (radioButton == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // The checked button's tag is the category id to query.
            String recommendId = radioButton.getTag().toString();
            // Requests page currentPage with 12 goods per page.
            RetrofitClient.getInstance().GetGoodsListByRecommendCategoryId(context, currentPage, 12, recommendId, new OnHttpResultListener<List<GoodsListBean>>() {
                @Override
                public void onResponse(List<GoodsListBean> getGoodsRecommendProductListBeen) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The first response builds and attaches the adapter; later ones go through
                    // setGoodsListBeen, which also updates load-more.
                    if (adapter == null) {
                        adapter = new MyAdapter(getGoodsRecommendProductListBeen);
                        gridViewGoods.setAdapter(adapter);
                    } else {
                        adapter.setGoodsListBeen(getGoodsRecommendProductListBeen, isMore);
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable error) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (isMore) {
                        currentPage--;
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    // 点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the tapped row's GoodsListBean, found by position.
        goActivity(GoodsDetailActivity.class, adapter.getItem(position));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores a repeat of the current id; the first real check differs from -1 and triggers a
        // reload from page one.
        if (currentCheckedId == checkedId) {
            return;
        }
        currentCheckedId = checkedId;
        initData(false);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_goods_recommend;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    /**
     * Adapter over the goods of the checked category. After each change, it sets the grid's
     * load-more flag from the page just received.
     */
    public class MyAdapter extends BaseAdapter {
        private List<GoodsListBean> goodsListBeen = null;

        public MyAdapter(List<GoodsListBean> goodsListBeen) {
            this.goodsListBeen = goodsListBeen;
            checkMore(goodsListBeen);
        }

        /**
         * @return the goodsListBeen
         */
        public List<GoodsListBean> getGoodsListBeen() {
            return goodsListBeen;
        }

        /**
         * @param goodsListBeen the goodsListBeen to set
         */
        public void setGoodsListBeen(List<GoodsListBean> goodsListBeen, boolean isMore) {
            // A reload swaps in an empty list before adding the new page; load-more appends to
            // what is already shown.
            if (!isMore) {
                this.goodsListBeen = new ArrayList<>();
            }
            this.goodsListBeen.addAll(goodsListBeen);
            notifyDataSetChanged();
            // The check uses the incoming page, not the whole list: any non-empty page keeps
            // load-more on, and only an empty or null page turns it off.
            checkMore(goodsListBeen);
        }

        private void checkMore(List<GoodsListBean> goodsListBeen) {
            if (goodsListBeen == null || goodsListBeen.isEmpty()) {
                gridViewGoods.setHasMore(false);
            } else {
                gridViewGoods.setHasMore(true);
            }
        }

        @Override
        public int getCount() {
            // With no list, there are zero rows.
            return goodsListBeen == null ? 0 : goodsListBeen.size();
        }

        @Override
        public GoodsListBean getItem(int position) {
            return goodsListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflates and binds a row only when nothing is recycled; the holder is kept in
                // the view's tag for reuse.
                convertView = View.inflate(context, R.layout.item_category_goods, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setData(goodsListBeen.get(position));

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.imageView)
            ImageView imageView;
            @BindView(R.id.textView_price)
            TextView textViewPrice;
            @BindView(R.id.textView_name)
            TextView textViewName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setData(GoodsListBean goodsListBean) {
                // The image address is the base URL plus the item's cover image path, and the
                // price gets a ¥ prefix.
                Picasso.with(context).load(ApiService.BASE_URL + goodsListBean.getCoverImageUrl()).into(imageView);
                textViewPrice.setText("¥" + goodsListBean.getPrice());
                textViewName.setText(goodsListBean.getName());
            }
        }
    }


}
