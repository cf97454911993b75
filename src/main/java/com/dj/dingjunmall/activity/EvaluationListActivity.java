/*
 * Shows one product's evaluations in a pull-to-refresh, load-more list, with radio buttons that
 * filter what is already loaded. initView takes the product from the intent and builds one request
 * bean that every page request reuses. initData chooses the logged-in or anonymous endpoint and on
 * success either creates the adapter or replaces or appends its data. MyAdapter keeps every loaded
 * evaluation and filters them locally by the checked radio button, so filtering never changes the
 * request. Its ViewHolder fills each row: stars, image grid, replies and a thumb-up button that
 * calls the server and then flips the local state.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean;
import com.dj.dingjunmall.http.bean.evaluation.ThumbUpBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.evaluation.GetEvaluationListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ThumbUpRequestBean;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.intent.PhotoDetailModel;
import com.dj.dingjunmall.util.DateUtil;
import com.dj.dingjunmall.util.PageUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.dj.dingjunmall.view.ListViewWithLoadMore;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

// 评价列表
public class EvaluationListActivity extends BaseRefreshActivity implements RadioGroup.OnCheckedChangeListener {

    RadioGroup radioGroup;
    SwipeRefreshLayout swipeRefreshLayout;
    ListViewWithLoadMore listView;

    /**
     * Created by the first successful response and reused afterwards; it stays null until one
     * arrives.
     */
    private MyAdapter adapter = null;

    /**
     * The product passed in through the intent; its id selects whose evaluations are requested.
     */
    private GetGoodsDetailBean getGoodsDetailBean = null;

    /**
     * Shared by refresh, load-more and failure rollback; its current page is the paging state for
     * the whole screen.
     */
    private GetEvaluationListRequestBean getEvaluationListRequestBean = null;

    /**
     * Id of the filter radio button last handled; -1 means none yet and is filtered the same as
     * "all".
     */
    private int currentCheckedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    public void initView() {
        setTitle("评价");
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnAdapterViewMoreListener(this);
        listView.setOnItemClickListener(this);
        // getId is called on this result two lines down, so the activity must be started with the
        // product in this extra.
        getGoodsDetailBean = (GetGoodsDetailBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);

        getEvaluationListRequestBean = new GetEvaluationListRequestBean();
        getEvaluationListRequestBean.setProductId(getGoodsDetailBean.getId());
        getEvaluationListRequestBean.setPageSize(PageUtil.DEFAULT_PAGE_SIZE);

        // Checking "all" before the listener is registered means onCheckedChanged does not fire
        // for it, so currentCheckedId stays -1 until the user picks another filter.
        radioGroup.check(R.id.radioButton_all);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @Override
    public void refreshData() {
        // A refresh shows the pull spinner and restarts at the first page.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Load-more does not use the pull spinner, so any spinner still showing is turned off
        // before requesting the next page.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(final boolean isMore) {
        // Refresh restarts from the first page. Load-more advances the page held in the request
        // bean, so pages are counted across calls; a failed load-more takes it back.
        if (!isMore) {  // 刷新
            getEvaluationListRequestBean.setCurrentPage(PageUtil.FISRT_PAGE);
        } else {    // 加载更多
            getEvaluationListRequestBean.addPage();
        }

        // The two branches differ only in which endpoint is called; their callbacks are identical,
        // so a change to one must be copied to the other.
        if (SharedPreferencesUtil.getIsLogin()) {
            RetrofitClient.getInstance().GetEvaluationListHasLogin(context, new HttpRequest<>(getEvaluationListRequestBean), new OnHttpResultListener<GetEvaluationListBean>() {
                @Override
                public void onResponse(GetEvaluationListBean bean) {
                    swipeRefreshLayout.setRefreshing(false);
                    listView.hideMoreView();

                    List<GetEvaluationListBean.ContentBean> contentBeen = bean.getContent();
                    // On the first response the adapter wraps the returned list directly. Later
                    // responses replace or extend the list through setContentBeen.
                    if (adapter == null) {
                        adapter = new MyAdapter(contentBeen);
                        // filterData must run before the adapter is attached, because getCount
                        // reports 0 until the filtered list exists.
                        adapter.filterData();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setContentBeen(contentBeen, isMore);
                        adapter.filterData();
                    }

                    // Load-more stays enabled until the server marks a page as the last one. This
                    // is judged on unfiltered server pages, so a filter can leave few visible rows
                    // while more pages remain.
                    listView.setHasMore(!bean.isLast());
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    listView.hideMoreView();
                    if (isMore) {
                        getEvaluationListRequestBean.setCurrentPage(getEvaluationListRequestBean.getCurrentPage() - 1);
                    }
                }
            });
        } else {
            // Anonymous path; same handling as the logged-in branch above.
            RetrofitClient.getInstance().GetEvaluationListWithoutLogin(context, new HttpRequest<>(getEvaluationListRequestBean), new OnHttpResultListener<GetEvaluationListBean>() {
                @Override
                public void onResponse(GetEvaluationListBean bean) {
                    swipeRefreshLayout.setRefreshing(false);
                    listView.hideMoreView();

                    List<GetEvaluationListBean.ContentBean> contentBeen = bean.getContent();
                    if (adapter == null) {
                        adapter = new MyAdapter(contentBeen);
                        adapter.filterData();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setContentBeen(contentBeen, isMore);
                        adapter.filterData();
                    }

                    listView.setHasMore(!bean.isLast());
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    listView.hideMoreView();
                    if (isMore) {
                        getEvaluationListRequestBean.setCurrentPage(getEvaluationListRequestBean.getCurrentPage() - 1);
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

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The guard skips a reload when the already active filter is reported again. A new filter
        // reloads from page 1, and filterData then applies it.
        if (currentCheckedId == checkedId) {
            return;
        }

        currentCheckedId = checkedId;
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Keeps two lists. contentBeen holds everything loaded so far, and contentBeenHasFilter holds
     * the subset the rows show. Every row position refers to the filtered list.
     */
    public class MyAdapter extends BaseAdapter {

        private List<GetEvaluationListBean.ContentBean> contentBeen = null;
        private List<GetEvaluationListBean.ContentBean> contentBeenHasFilter = null;

        public MyAdapter(List<GetEvaluationListBean.ContentBean> contentBeen) {
            this.contentBeen = contentBeen;
        }

        public List<GetEvaluationListBean.ContentBean> getContentBeen() {
            return contentBeen;
        }

        public void setContentBeen(List<GetEvaluationListBean.ContentBean> contentBeen, boolean isMore) {
            // A refresh starts a new list, so only the new page is shown. A load-more appends to
            // the current one: a 10-item list plus a 10-item page gives 20 items.
            if (!isMore) {
                this.contentBeen = new ArrayList<>();
            }
            this.contentBeen.addAll(contentBeen);
        }

        /**
         * Rebuilds the visible subset from all loaded items using the activity's currentCheckedId
         * and redraws the list. Callers must call it after any change to contentBeen.
         */
        public void filterData() {
            contentBeenHasFilter = new ArrayList<>();

            for (GetEvaluationListBean.ContentBean contentBean : contentBeen) {
                switch (currentCheckedId) {
                    case R.id.radioButton_all:  // 全部
                    // -1 is the state before any filter change was handled, so it shows
                    // everything, the same as "all".
                    case -1:
                        contentBeenHasFilter.add(contentBean);
                        break;
                    case R.id.radioButton_pic:  // 有图
                        if (contentBean.getDetailImages() != null && !contentBean.getDetailImages().isEmpty()) {
                            contentBeenHasFilter.add(contentBean);
                        }
                        break;
                    case R.id.radioButton_good: // 好评
                        // The good and bad filters split on 4 points: an evaluation with 4 or 5
                        // shows under good, and one with 3 or less shows under bad.
                        if (contentBean.getPoints() >= 4) {
                            contentBeenHasFilter.add(contentBean);
                        }
                        break;
                    case R.id.radioButton_bad:  // 差评
                        if (contentBean.getPoints() < 4) {
                            contentBeenHasFilter.add(contentBean);
                        }
                        break;
                }
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 until filterData has built the filtered list at least once.
            return contentBeenHasFilter == null ? 0 : contentBeenHasFilter.size();
        }

        @Override
        public GetEvaluationListBean.ContentBean getItem(int i) {
            return contentBeenHasFilter.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                // A row is inflated and given a holder only when no recycled view is passed in.
                // Otherwise the holder stored in the tag is reused, so setData must overwrite
                // every view it touches.
                view = View.inflate(context, R.layout.item_evaluation, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.setData(getItem(i));

            return view;
        }

        class ViewHolder {
            RoundedImageView imageViewHead;
            TextView textViewName;
            ImageView imageViewPoints1;
            ImageView imageViewPoints2;
            ImageView imageViewPoints3;
            ImageView imageViewPoints4;
            ImageView imageViewPoints5;
            TextView textViewCreatedDate;
            TextView textViewContent;
            FlowLayout flowLayoutImages;
            TextView textViewProductName;
            LinearLayout linearLayoutReply;
            TextView textViewReplyNum;
            LinearLayout linearLayoutThumbUp;
            ImageView imageViewThumbUp;
            TextView textViewThumbUpNum;
            TextView textViewReply;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setData(GetEvaluationListBean.ContentBean contentBean) {
                GetEvaluationListBean.ContentBean.MemberBriefBean memberBriefBean = contentBean.getMemberBrief();
                if (memberBriefBean != null) {
                    textViewName.setText(memberBriefBean.getName());

                    // The avatar's tag remembers the URL last loaded into it, so a recycled row
                    // showing the same member's avatar skips a new Picasso load.
                    if (imageViewHead.getTag() == null || !imageViewHead.getTag().toString().equals(memberBriefBean.getHeadPortraitUrl())) {
                        Picasso.with(context).load(ApiService.BASE_URL + memberBriefBean.getHeadPortraitUrl()).into(imageViewHead);
                    }
                    imageViewHead.setTag(memberBriefBean.getHeadPortraitUrl());
                } else {
                    textViewName.setText(null);
                    // Without a member, the default head is shown and the tag cleared, so the next
                    // member's avatar is always loaded.
                    imageViewHead.setImageResource(R.drawable.ic_default_head_small);
                    imageViewHead.setTag(null);
                }


                // Shows the first N stars for N points and hides the rest, keeping their space.
                // For example, 3 points makes stars 1 to 3 visible and 4 and 5 invisible, 0 or
                // fewer hides all, and 6 or more shows all five.
                if (contentBean.getPoints() > 0) {
                    imageViewPoints1.setVisibility(View.VISIBLE);
                    if (contentBean.getPoints() > 1) {
                        imageViewPoints2.setVisibility(View.VISIBLE);
                        if (contentBean.getPoints() > 2) {
                            imageViewPoints3.setVisibility(View.VISIBLE);
                            if (contentBean.getPoints() > 3) {
                                imageViewPoints4.setVisibility(View.VISIBLE);
                                if (contentBean.getPoints() > 4) {
                                    imageViewPoints5.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewPoints5.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                imageViewPoints4.setVisibility(View.INVISIBLE);
                                imageViewPoints5.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            imageViewPoints3.setVisibility(View.INVISIBLE);
                            imageViewPoints4.setVisibility(View.INVISIBLE);
                            imageViewPoints5.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        imageViewPoints2.setVisibility(View.INVISIBLE);
                        imageViewPoints3.setVisibility(View.INVISIBLE);
                        imageViewPoints4.setVisibility(View.INVISIBLE);
                        imageViewPoints5.setVisibility(View.INVISIBLE);
                    }
                } else {
                    imageViewPoints1.setVisibility(View.INVISIBLE);
                    imageViewPoints2.setVisibility(View.INVISIBLE);
                    imageViewPoints3.setVisibility(View.INVISIBLE);
                    imageViewPoints4.setVisibility(View.INVISIBLE);
                    imageViewPoints5.setVisibility(View.INVISIBLE);
                }

                textViewCreatedDate.setText(DateUtil.getDateString(contentBean.getCreatedDate()));
                textViewContent.setText(contentBean.getContent());

                final List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImages = contentBean.getDetailImages();
                // Clearing first is required because recycled rows still hold the previous
                // evaluation's images.
                flowLayoutImages.removeAllViews();
                if (detailImages != null) {
                    for (int index = 0; index < detailImages.size(); index++) {
                        View item = View.inflate(context, R.layout.item_evaluation_image, null);
                        item.setOnClickListener(new OnImageViewClickListener(index, detailImages, contentBean));

                        GetEvaluationListBean.ContentBean.DetailImagesBean detailImagesBean = detailImages.get(index);
                        ImageView imageView = item.findViewById(R.id.imageView);
                        Picasso.with(context).load(ApiService.BASE_IMAGE_URL + detailImagesBean.getId()).into(imageView);
                        flowLayoutImages.addView(item);
                    }

                    // 图片不足三张时用不可见的占位补齐
                    if (flowLayoutImages.getChildCount() == 1) {
                        {
                            View item = View.inflate(context, R.layout.item_evaluation_image, null);
                            item.setVisibility(View.INVISIBLE);
                            flowLayoutImages.addView(item);
                        }

                        {
                            View item = View.inflate(context, R.layout.item_evaluation_image, null);
                            item.setVisibility(View.INVISIBLE);
                            flowLayoutImages.addView(item);
                        }
                    }

                    if (flowLayoutImages.getChildCount() == 2) {
                        View item = View.inflate(context, R.layout.item_evaluation_image, null);
                        item.setVisibility(View.INVISIBLE);
                        flowLayoutImages.addView(item);
                    }
                }

                textViewProductName.setText(contentBean.getProductName());
                linearLayoutReply.setOnClickListener(new OnReplyClickListener(contentBean));

                List<GetEvaluationListBean.ContentBean.EvaluationReplyListBean> evaluationReplyList = contentBean.getEvaluationReplyList();
                if (evaluationReplyList != null) {
                    // The count is the size of the reply list, and only the first reply's text is
                    // previewed. A missing list shows 0 and no text.
                    textViewReplyNum.setText(String.valueOf(contentBean.getEvaluationReplyList().size()));

                    if (!evaluationReplyList.isEmpty()) {
                        GetEvaluationListBean.ContentBean.EvaluationReplyListBean evaluationReplyListBean = evaluationReplyList.get(0);
                        textViewReply.setText(evaluationReplyListBean.getContent());
                    } else {
                        textViewReply.setText(null);
                    }
                } else {
                    textViewReplyNum.setText("0");
                    textViewReply.setText(null);
                }

                linearLayoutThumbUp.setOnClickListener(new OnThumbUpClickListener(contentBean));
                // The icon and count come from the item itself, so they reflect the local flip
                // made after a successful thumb-up.
                imageViewThumbUp.setImageResource(contentBean.isThumbUpFlagMine() ? R.drawable.ic_favour_yes : R.drawable.ic_favour_no);
                textViewThumbUpNum.setText(String.valueOf(contentBean.getThumbUpNum()));
            }
        }

        // 回复按钮点击
        private class OnReplyClickListener implements View.OnClickListener {

            private GetEvaluationListBean.ContentBean contentBean = null;

            public OnReplyClickListener(GetEvaluationListBean.ContentBean contentBean) {
                this.contentBean = contentBean;
            }

            @Override
            public void onClick(View view) {
                // Opens the detail screen for this evaluation, passing the evaluation itself.
                goActivity(EvaluationDetailActivity.class, contentBean, null);
            }
        }

        // 点赞按钮点击
        private class OnThumbUpClickListener implements View.OnClickListener {

            private GetEvaluationListBean.ContentBean contentBean = null;

            public OnThumbUpClickListener(GetEvaluationListBean.ContentBean contentBean) {
                this.contentBean = contentBean;
            }

            @Override
            public void onClick(View view) {
                // Without login, no request is sent and the login screen is opened instead.
                if (SharedPreferencesUtil.getIsLogin()) {
                    ThumbUpRequestBean thumbUpRequestBean = new ThumbUpRequestBean();
                    thumbUpRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
                    thumbUpRequestBean.setEvaluationId(contentBean.getId());
                    RetrofitClient.getInstance().ThumbUp(context, thumbUpRequestBean, new OnHttpResultListener<ThumbUpBean>() {
                        @Override
                        public void onResponse(ThumbUpBean bean) {
                            // Only after the server succeeds is the local flag toggled and the
                            // count set to the server's result. notifyDataSetChanged then redraws
                            // the row from the updated item. A failure leaves the item unchanged.
                            boolean isThumbUp = contentBean.isThumbUpFlagMine();
                            contentBean.setThumbUpFlagMine(!isThumbUp);
                            contentBean.setThumbUpNum(bean.getResult());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable t) {

                        }
                    });
                } else {
                    LoginActivity.startActivity(context);
                }
            }
        }

        // 评价图点击
        private class OnImageViewClickListener implements View.OnClickListener {

            private int index = 0;
            private List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImagesBeen = null;
            private GetEvaluationListBean.ContentBean contentBean = null;

            public OnImageViewClickListener(int index, List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImagesBeen, GetEvaluationListBean.ContentBean contentBean) {
                this.index = index;
                this.detailImagesBeen = detailImagesBeen;
                this.contentBean = contentBean;
            }

            @Override
            public void onClick(View view) {
                List<PhotoDetailModel> photoDetailModels = new ArrayList<>();
                // Every image of the evaluation goes to the viewer, not just the clicked one, each
                // with its id and path.
                for (GetEvaluationListBean.ContentBean.DetailImagesBean detailImagesBean : detailImagesBeen) {
                    PhotoDetailModel photoDetailModel = new PhotoDetailModel();
                    photoDetailModel.setId(detailImagesBean.getId());
                    photoDetailModel.setUrl(detailImagesBean.getPath());
                    photoDetailModels.add(photoDetailModel);
                }

                PhotoDetailIntent photoDetailIntent = new PhotoDetailIntent();
                photoDetailIntent.setPhotoDetailModels(photoDetailModels);
                // The clicked image's position within the list, so the viewer opens at that image;
                // for example, tapping the second image passes 1.
                photoDetailIntent.setIndex(index);
                photoDetailIntent.setProductName(contentBean.getProductName());
                photoDetailIntent.setContent(contentBean.getContent());

                goActivity(PhotoDetailActivity.class, photoDetailIntent);
            }
        }
    }
}
