/*
 * Shows goods by category in a grid. The first load fetches the category list and turns it into
 * radio buttons, and checking a button loads the first page of that category's goods.
 * Pull-to-refresh reloads the first page, while a load-more from the grid requests the next page
 * and appends it, with currentPage tracking which page was asked for. A category chosen elsewhere
 * is read from MainActivity and cleared after use; it is applied once the buttons exist or when
 * the fragment is shown again. The inner adapter owns the loaded goods list and tells the grid
 * whether more pages may exist.
 */
package com.dj.dingjunmall.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GetGoodsCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.util.DisplayUtil;
import com.dj.dingjunmall.util.PageUtil;
import com.dj.dingjunmall.view.GridViewWithLoadMore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseRefreshFragment implements RadioGroup.OnCheckedChangeListener {

    RadioGroup radioGroupCategory;
    ImageView imageViewEmpty;
    SwipeRefreshLayout swipeRefreshLayout;
    GridViewWithLoadMore gridViewGoods;

    /**
     * Created on the first goods response and reused afterwards, so later pages replace or extend
     * its list instead of making a new adapter.
     */
    private MyAdapter adapter = null;
    /**
     * page requested last; reset to the first page on a fresh load, incremented before each
     * load-more request and taken back if that request fails
     */
    private int currentPage = PageUtil.FISRT_PAGE;
    /**
     * Stays null until a category response with a non-null list arrives; while it is null,
     * initData fetches categories instead of goods.
     */
    private List<GetGoodsCategoryBean> getGoodsCategoryBeen = null;
    /**
     * Last id handled by onCheckedChanged; it starts at -1, so the first check of a real button
     * loads goods.
     */
    private int currentCheckedId = -1;

    @Override
    public int getContentId() {
        return R.layout.fragment_goods;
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
        setTitle("商品");
        radioGroupCategory.setOnCheckedChangeListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        gridViewGoods.setOnItemClickListener(this);
        gridViewGoods.setOnAdapterViewMoreListener(this);
    }

    @Override
    public void refreshData() {
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Load-more does not use the pull spinner, so the spinner is turned off before the
        // request.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(final boolean isMore) {
        // Works in two stages: without categories, only the category list is requested; goods are
        // loaded later through onCheckedChanged once a button gets checked.
        if (getGoodsCategoryBeen == null) {
            RetrofitClient.getInstance().GetGoodsCategory(context, new OnHttpResultListener<List<GetGoodsCategoryBean>>() {
                @Override
                public void onResponse(final List<GetGoodsCategoryBean> results) {
                    // a pull's spinner stops here; a category checked below starts it again
                    swipeRefreshLayout.setRefreshing(false);
                    getGoodsCategoryBeen = results;
                    // A null list leaves getGoodsCategoryBeen null, so the next initData asks for
                    // categories again.
                    if (getGoodsCategoryBeen == null) {
                        imageViewEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (getGoodsCategoryBeen.isEmpty()) {
                        imageViewEmpty.setVisibility(View.VISIBLE);
                    } else {
                        imageViewEmpty.setVisibility(View.GONE);
                    }
                    // Unchecking and emptying the group first means it is rebuilt from scratch on
                    // each category response.
                    radioGroupCategory.clearCheck();
                    radioGroupCategory.removeAllViews();
                    for (GetGoodsCategoryBean category : getGoodsCategoryBeen) {
                        RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.item_goods_category, null);
                        radioButton.setText(category.getName());
                        // the category id is kept in the tag
                        radioButton.setTag(category.getId());
                        // Each button fills the group's width and is 40 dp high, converted to
                        // pixels for the current screen.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 40));
                        radioGroupCategory.addView(radioButton, layoutParams);
                    }
                    // Checking a button here fires onCheckedChanged, which calls initData(false);
                    // with categories now set, that loads the category's first page of goods.
                    if (radioGroupCategory.getChildCount() > 0) {
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) fragmentActivity;
                            String categoryId = mainActivity.getCurrentSelectedCategoryId();
                            // A pending category id from MainActivity takes priority. If no
                            // button's tag equals it, nothing is checked, and the id is cleared
                            // either way so it applies once. With no pending id, the first
                            // category is checked.
                            if (!TextUtils.isEmpty(categoryId)) {
                                for (int i = 0; i < radioGroupCategory.getChildCount(); i++) {
                                    RadioButton radioButton = (RadioButton) radioGroupCategory.getChildAt(i);
                                    if (radioButton.getTag().toString().equals(categoryId)) {
                                        radioGroupCategory.check(radioGroupCategory.getChildAt(i).getId());
                                        break;
                                    }
                                }
                                mainActivity.setCurrentSelectedCategoryId(null);
                            } else {
                                radioGroupCategory.check(radioGroupCategory.getChildAt(0).getId());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, "请稍后...");
        } else {
            // A fresh load shows the spinner and goes back to the first page. A load-more asks for
            // the page after the last one; for example, after the first page and one load-more,
            // the next load-more asks for the first page + 2.
            if (!isMore) {
                swipeRefreshLayout.setRefreshing(true);
                currentPage = PageUtil.FISRT_PAGE;
            } else {
                currentPage++;
            }
            // The checked button's tag holds the category id; with nothing checked, the lookup
            // yields null and no request is made.
            View view = radioGroupCategory.findViewById(radioGroupCategory.getCheckedRadioButtonId());
            if (view == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            final String currentCategoryId = view.getTag().toString();
            RetrofitClient.getInstance().GetGoodsListByCategoryId(context, currentPage, currentCategoryId, new OnHttpResultListener<List<GoodsListBean>>() {
                @Override
                public void onResponse(List<GoodsListBean> results) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The first response creates the adapter; later ones replace its list on a
                    // fresh load or append to it on load-more.
                    if (adapter == null) {
                        adapter = new MyAdapter(results);
                        gridViewGoods.setAdapter(adapter);
                    } else {
                        adapter.setGoodsListBeen(results, isMore);
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a failed load-more moves the counter back, so a retry asks for the same
                    // page again.
                    if (isMore) {
                        currentPage--;
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && radioGroupCategory.getChildCount() > 0) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) fragmentActivity;
                String categoryId = mainActivity.getCurrentSelectedCategoryId();
                if (!TextUtils.isEmpty(categoryId)) {
                    for (int i = 0; i < radioGroupCategory.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) radioGroupCategory.getChildAt(i);
                        if (radioButton.getTag().toString().equals(categoryId)) {
                            radioGroupCategory.check(radioButton.getId());
                            break;
                        }
                    }
                    mainActivity.setCurrentSelectedCategoryId(null);
                }
            }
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the clicked goods item, passing its bean.
        GoodsListBean bean = adapter.getItem(position);
        goActivity(GoodsDetailActivity.class, bean);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores a repeated notification for the button already handled, so the same category is
        // not loaded twice in a row.
        if (currentCheckedId == checkedId) {
            return;
        }
        currentCheckedId = checkedId;
        initData(false);
    }

    /**
     * Backs the goods grid with one list that is replaced on a fresh load and appended to on
     * load-more.
     */
    public class MyAdapter extends BaseAdapter {
        private List<GoodsListBean> goodsListBeen = null;

        public MyAdapter(List<GoodsListBean> goodsListBeen) {
            this.goodsListBeen = goodsListBeen;
            checkMore(goodsListBeen);
        }

        public List<GoodsListBean> getGoodsListBeen() {
            return goodsListBeen;
        }

        /**
         * With append false, the old items are dropped; with append true, the new page is added at
         * the end, so 20 shown items plus a 10-item page gives 30 items.
         */
        public void setGoodsListBeen(List<GoodsListBean> goodsListBeen, boolean append) {
            if (!append) {
                this.goodsListBeen = new ArrayList<>();
            }
            this.goodsListBeen.addAll(goodsListBeen);
            notifyDataSetChanged();
            // Passes only the page just received, not the whole list, so the grid's more flag
            // follows the latest page.
            checkMore(goodsListBeen);
        }

        /**
         * An empty or null page means no more pages: a page of 0 items sets hasMore to false,
         * while a page with any item sets it to true.
         */
        private void checkMore(List<GoodsListBean> goodsListBeen) {
            if (goodsListBeen == null || goodsListBeen.isEmpty()) {
                gridViewGoods.setHasMore(false);
            } else {
                gridViewGoods.setHasMore(true);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid can draw before data arrives.
            return goodsListBeen == null ? 0 : goodsListBeen.size();
        }

        @Override
        public GoodsListBean getItem(int position) {
            return goodsListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; clicks are resolved by position through getItem.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Cells are inflated and bound once, and recycled cells reuse the holder kept in their
            // tag.
            if (convertView == null) {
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
            ImageView imageView;
            TextView textViewPrice;
            TextView textViewName;

            ViewHolder(View view) {
                // Fills the holder's view fields through the ViewHolder binding class.
                ButterKnife.bind(this, view);
            }

            void setData(GoodsListBean goodsListBean) {
                // The cover path is appended to ApiService.BASE_URL to form the image address, and
                // the price gets a ¥ prefix.
                Picasso.with(context).load(ApiService.BASE_URL + goodsListBean.getCoverImageUrl()).into(imageView);
                textViewPrice.setText("¥" + goodsListBean.getPrice());
                textViewName.setText(goodsListBean.getName());
            }

        }
    }
}
