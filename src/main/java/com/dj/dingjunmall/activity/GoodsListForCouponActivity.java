/*
 * Shows the goods a coupon applies to in a paged grid with pull-to-refresh and load-more. initView
 * reads the coupon from the intent and fills one request bean with the member id, the coupon id
 * and the page size. refreshData and refreshMore then call initData, which sets or advances the
 * page in that shared bean and asks the server for that page. The first response creates the
 * adapter, later ones replace or extend its list, and the grid is told whether another page may
 * exist. Tapping a product opens its detail screen with the coupon passed along.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.coupon.GetCouponProductListBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetCouponProductListRequestBean;
import com.dj.dingjunmall.util.PageUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.dj.dingjunmall.view.GridViewWithLoadMore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoodsListForCouponActivity extends BaseRefreshActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.gridView)
    GridViewWithLoadMore gridView;

    /**
     * Coupon from the launching intent; its id selects the products, and it is handed on to the
     * detail screen on item click.
     */
    private CouponBean couponBean = null;
    /**
     * One request bean is reused for every page request, so its page number carries the paging
     * state between calls.
     */
    private GetCouponProductListRequestBean getCouponProductListRequestBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("优惠券");
        swipeRefreshLayout.setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnAdapterViewMoreListener(this);

        // The intent must carry a CouponBean under INTENT_OBJ, because its id is read just below.
        couponBean = (CouponBean) getIntent().getSerializableExtra(INTENT_OBJ);

        getCouponProductListRequestBean = new GetCouponProductListRequestBean();
        getCouponProductListRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
        getCouponProductListRequestBean.setId(couponBean.getId());
        getCouponProductListRequestBean.setPageSize(PageUtil.DEFAULT_PAGE_SIZE);
    }

    @Override
    public void refreshData() {
        // Shows the pull spinner even for a reload started in code, then reloads from the first
        // page.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Load-more hides the pull spinner and fetches the next page into the existing list.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(final boolean isMore) {
        // A reload resets the request to the first page. Paging advances the page stored in the
        // same request bean before sending, and takes it back if the request fails.
        if (!isMore) {
            getCouponProductListRequestBean.setPageNum(PageUtil.FISRT_PAGE);
        } else {
            getCouponProductListRequestBean.addPage();
        }
        RetrofitClient.getInstance().GetCouponProductList(context, getCouponProductListRequestBean, new OnHttpResultListener<List<GetCouponProductListBean>>() {
            @Override
            public void onResponse(List<GetCouponProductListBean> getCouponProductListBeen) {
                swipeRefreshLayout.setRefreshing(false);
                // Only the first successful response builds the adapter; after that, a reload
                // replaces its list and load-more extends it.
                if (adapter == null) {
                    adapter = new MyAdapter(getCouponProductListBeen);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.setGetCouponProductListBeen(getCouponProductListBeen, isMore);
                }
                // A full page means more may follow. For example, if the page size were 10, a page
                // of 10 items keeps load-more on and a page of 7 turns it off.
                gridView.setHasMore(getCouponProductListBeen.size() >= PageUtil.DEFAULT_PAGE_SIZE);
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable error) {
                swipeRefreshLayout.setRefreshing(false);
                if (isMore) {
                    getCouponProductListRequestBean.setPageNum(getCouponProductListRequestBean.getPageNum() - 1);
                }
            }
        });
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
        // Uses the row position rather than the id, since getItemId returns 0 for every row.
        GetCouponProductListBean getCouponProductListBean = adapter.getItem(position);
        // Only the product id is copied into a fresh GoodsListBean, which is passed to the detail
        // screen together with the coupon.
        GoodsListBean goodsListBean = new GoodsListBean();
        goodsListBean.setId(getCouponProductListBean.getId());
        goActivity(GoodsDetailActivity.class, goodsListBean, couponBean);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_goods_list_for_coupon;
    }

    /**
     * Created on the first response in initData and null until then, so item clicks happen only
     * once rows are shown.
     */
    private MyAdapter adapter = null;

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    /**
     * List adapter over the coupon's products. It holds the response list itself until a reload
     * swaps in a new ArrayList.
     */
    public class MyAdapter extends BaseAdapter {
        private List<GetCouponProductListBean> getCouponProductListBeen = null;

        public MyAdapter(List<GetCouponProductListBean> getCouponProductListBeen) {
            this.getCouponProductListBeen = getCouponProductListBeen;
        }

        /**
         * @return the getCouponProductListBeen
         */
        public List<GetCouponProductListBean> getGetCouponProductListBeen() {
            return getCouponProductListBeen;
        }

        /**
         * @param getCouponProductListBeen the getCouponProductListBeen to set
         */
        public void setGetCouponProductListBeen(List<GetCouponProductListBean> getCouponProductListBeen, boolean isMore) {
            // A reload starts a fresh list so the old rows are dropped; load-more appends to the
            // current list; then the grid is redrawn.
            if (!isMore) {
                this.getCouponProductListBeen = new ArrayList<>();
            }
            this.getCouponProductListBeen.addAll(getCouponProductListBeen);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no list, the grid is empty.
            return getCouponProductListBeen == null ? 0 : getCouponProductListBeen.size();
        }

        @Override
        public GetCouponProductListBean getItem(int position) {
            return getCouponProductListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // A row is inflated and bound only when no recycled view is offered; the holder is
                // kept in the view's tag so recycled rows skip the lookup.
                convertView = View.inflate(context, R.layout.item_category_goods, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setData(getItem(position));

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

            void setData(GetCouponProductListBean getCouponProductListBean) {
                // The image address is the image base URL followed by the cover image's id. The
                // price is shown after a ¥ sign, so 25.5 becomes ¥25.5.
                Picasso.with(context).load(ApiService.BASE_IMAGE_URL + getCouponProductListBean.getCoverImage().getId()).into(imageView);
                textViewPrice.setText("¥" + getCouponProductListBean.getDisplayPrice());
                textViewName.setText(getCouponProductListBean.getName());
            }
        }
    }

}
