/*
 * Searches products by name and lays out the results as tiles in a flow layout. initView attaches
 * an IME search action that calls initData, and builds one request bean fixed to the first page
 * and the default page size. initData reuses that bean, changing only the product name, and sends
 * it through the shared RetrofitClient. Each result becomes an inflated tile that opens the goods
 * detail screen for its item, and one or two results are padded with invisible tiles.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.request_bean.search.SearchProductRequestBean;
import com.dj.dingjunmall.util.PageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SearchListActivity extends BaseActivity {
    @BindView(R.id.editText_search)
    EditText editTextSearch;
    @BindView(R.id.flowLayout_product)
    FlowLayout flowLayoutProduct;
    /**
     * Built in initView and reused by every search, so initData depends on initView having run
     * first.
     */
    private SearchProductRequestBean searchProductRequestBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Returning true for the search action consumes it; other editor actions fall
                    // through to default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        initData();
                        return true;
                    default:
                        return false;
                }
            }
        });


        searchProductRequestBean = new SearchProductRequestBean();
        searchProductRequestBean.setPageNum(PageUtil.FISRT_PAGE);
        searchProductRequestBean.setPageSize(PageUtil.DEFAULT_PAGE_SIZE);
        searchProductRequestBean.setProductName(null);
    }

    @Override
    public void initData() {
        // An empty query returns without a request, leaving whatever tiles are already shown.
        if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
            return;
        }
        searchProductRequestBean.setProductName(editTextSearch.getText().toString());
        RetrofitClient.getInstance().SearchProduct(
                context,
                searchProductRequestBean,
                new OnHttpResultListener<List<GoodsListBean>>() {
                    @Override
                    public void onResponse(List<GoodsListBean> data) {
                        // Old tiles are removed on every successful response, so a null or empty
                        // list leaves the layout blank.
                        flowLayoutProduct.removeAllViews();
                        if (data!= null) {
                            for (GoodsListBean goodsListBean : data) {
                                View view = View.inflate(context, R.layout.item_home_goods, null);
                                // Each tile gets its own listener holding its item, so a tap opens
                                // the item that tile was built from.
                                view.setOnClickListener(new OnGoodsClickListener(goodsListBean));
                                ImageView imageView = view.findViewById(R.id.imageView);
                                TextView textViewName = view.findViewById(R.id.textView_name);
                                TextView textViewPrice = view.findViewById(R.id.textView_price);

                                // The item's cover image path is appended to the API base URL, and
                                // Picasso loads it asynchronously into the tile.
                                Picasso.with(context)
                                        .load(ApiService.BASE_URL + goodsListBean.getCoverImageUrl())
                                        .into(imageView);
                                textViewName.setText(goodsListBean.getName());
                                textViewPrice.setText(goodsListBean.getPrice());

                                flowLayoutProduct.addView(view);
                            }
                            // pad with invisible placeholders so items keep their width in the row
                            if(flowLayoutProduct.getChildCount() == 1){
                                // One result gets two invisible copies of the tile layout, making
                                // three children; the count is then 3, so the check below does not
                                // fire as well.
                                View placeholder = View.inflate(context, R.layout.item_home_goods, null);
                                placeholder.setVisibility(View.INVISIBLE);
                                flowLayoutProduct.addView(placeholder);

                                View secondPlaceholder = View.inflate(context, R.layout.item_home_goods, null);
                                secondPlaceholder.setVisibility(View.INVISIBLE);
                                flowLayoutProduct.addView(secondPlaceholder);
                            }
                            // Two results get one placeholder, which also makes three; zero
                            // results and three or more are left unpadded.
                            if(flowLayoutProduct.getChildCount() == 2){
                                View placeholder = View.inflate(context, R.layout.item_home_goods, null);
                                placeholder.setVisibility(View.INVISIBLE);
                                flowLayoutProduct.addView(placeholder);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable t) {

                    }
                }
        );
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @OnClick(R.id.textView_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_cancel:
                finish();
                break;
        }
    }

    /**
     * Holds the item for one tile and passes it to goActivity, which opens GoodsDetailActivity
     * with it.
     */
    private class OnGoodsClickListener implements View.OnClickListener {
        private GoodsListBean goodsListBean = null;

        public OnGoodsClickListener(GoodsListBean bean) {
            goodsListBean = bean;
        }

        @Override
        public void onClick(View v) {
            goActivity(GoodsDetailActivity.class, goodsListBean);
        }
    }
}
