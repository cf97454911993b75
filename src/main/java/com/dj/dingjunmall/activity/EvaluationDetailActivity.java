/*
 * Shows one product evaluation with its author, star rating, date, text, images, product name and
 * replies, and lets a logged-in user toggle a thumb-up or post a reply. initData gets the
 * evaluation in one of two ways: straight from the launching intent, or by fetching the current
 * user's evaluations for the order item passed in. Both routes draw the screen through the private
 * initData overload. The evaluation on screen is kept in the contentBean field; onViewClicked
 * reads its id and updates its thumb-up state. Tapping a reply row stores that author's id in the
 * reply box's tag, and sending reads the tag as the member being replied to.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean;
import com.dj.dingjunmall.http.bean.evaluation.ReplyBean;
import com.dj.dingjunmall.http.bean.evaluation.ThumbUpBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.evaluation.GetEvaluationListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ReplyRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ThumbUpRequestBean;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.intent.PhotoDetailModel;
import com.dj.dingjunmall.util.DateUtil;
import com.dj.dingjunmall.util.PageUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 评价详情页
 */
public class EvaluationDetailActivity extends BaseActivity {

    // 视图由 EvaluationDetailActivity_ViewBinding 绑定
    RoundedImageView imageViewHead;
    TextView textViewName;
    /**
     * Five star icons: initData shows the first n for a rating of n and hides the others.
     */
    ImageView imageViewPoints1;
    ImageView imageViewPoints2;
    ImageView imageViewPoints3;
    ImageView imageViewPoints4;
    ImageView imageViewPoints5;
    TextView textViewCreatedDate;
    TextView textViewContent;
    FlowLayout flowLayoutImages;
    TextView textViewProductName;
    TextView textViewCount;
    LinearLayout linearLayoutReply;
    EditText editTextReply;
    /**
     * Shows whether the current user has given a thumb-up, and its click also reaches
     * onViewClicked.
     */
    ImageView imageViewThumbUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        setTitle("评价详情");
    }

    /**
     * The evaluation on screen, set from the intent or from the fetch result. onViewClicked
     * returns early while it is null.
     */
    private GetEvaluationListBean.ContentBean contentBean = null;
    /**
     * Order line from the intent. Only its product id and its own id are used, to look up the
     * matching evaluation.
     */
    private GetOrderListBean.ItemsBean itemsBean = null;

    @Override
    public void initData() {
        // Either extra may be absent. When both are present, the intent's evaluation is drawn
        // first and then redrawn with the fetched one if the fetch returns any.
        contentBean = (GetEvaluationListBean.ContentBean) getIntent().getSerializableExtra(INTENT_OBJ);
        itemsBean = (GetOrderListBean.ItemsBean) getIntent().getSerializableExtra(INTENT_OBJ_OTHER);
        if (contentBean != null) {
            initData(contentBean);
        }
        if (itemsBean != null) {
            // Requests the first page of evaluations written by the logged-in user for this
            // product and this order item, and only the first entry of the result is used.
            GetEvaluationListRequestBean bean = new GetEvaluationListRequestBean();
            bean.setPageSize(PageUtil.DEFAULT_PAGE_SIZE);
            bean.setCurrentPage(PageUtil.FISRT_PAGE);
            bean.setCreateUserId(SharedPreferencesUtil.getUserId());
            bean.setProductId(itemsBean.getProductId());
            bean.setOrderItemId(itemsBean.getId());

            RetrofitClient.getInstance().GetEvaluationListHasLogin(context, new HttpRequest<>(bean), new OnHttpResultListener<GetEvaluationListBean>() {
                @Override
                public void onResponse(GetEvaluationListBean content) {
                    // An empty result leaves contentBean as it was, which may still be null. The
                    // thumb-up and send buttons then do nothing.
                    List<GetEvaluationListBean.ContentBean> beans = content.getContent();
                    if (!beans.isEmpty()) {
                        // Assigning the field as well as drawing lets the thumb-up and send
                        // buttons act on the fetched evaluation.
                        contentBean = beans.get(0);
                        initData(contentBean);
                    }
                }

                @Override
                public void onFailure(ErrorResult result, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Fills every section of the screen from one evaluation. The parameter shadows the field, so
     * this method reads only what it is given. It empties the image and reply containers before
     * adding to them, so a second call replaces the earlier content rather than appending to it.
     */
    private void initData(GetEvaluationListBean.ContentBean contentBean) {
        {
            GetEvaluationListBean.ContentBean.MemberBriefBean memberBriefBean = contentBean.getMemberBrief();
            if (memberBriefBean != null) {
                // Anonymous evaluations show the first and last character around two asterisks. A
                // name of "Alice" becomes "A**e", and a one-character name "A" becomes "A**A". The
                // name must be non-empty for these substrings.
                if (contentBean.isAnonymityFlag()) {
                    String name = memberBriefBean.getName();
                    name = name.substring(0, 1) + "**" + name.substring(name.length() - 1, name.length());
                    textViewName.setText(name);
                } else {
                    textViewName.setText(memberBriefBean.getName());
                }

                // The head portrait path is relative, so ApiService.BASE_URL is put in front of
                // it.
                Picasso.with(context).load(ApiService.BASE_URL + memberBriefBean.getHeadPortraitUrl()).into(imageViewHead);
            } else {
                // Without a member brief, the name is cleared and the default head is shown, so a
                // redraw never keeps the previous author.
                textViewName.setText(null);
                imageViewHead.setImageResource(R.drawable.ic_default_head_small);
            }
        }

        //评分
        {
            // The nested checks make stars 1 to n visible and the rest INVISIBLE, which keeps
            // their space in the row. A rating of 3 shows stars 1 to 3 and hides 4 and 5. Any
            // rating of 0 or below hides all five, and any rating above 5 shows all five.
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
        }
        //日期
        textViewCreatedDate.setText(DateUtil.getDateString(contentBean.getCreatedDate()));
        //详细
        textViewContent.setText(contentBean.getContent());
        //图片
        {
            final List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImagesBeen = contentBean.getDetailImages();
            flowLayoutImages.removeAllViews();
            if (detailImagesBeen != null) {
                for (int i = 0; i < detailImagesBeen.size(); i++) {
                    GetEvaluationListBean.ContentBean.DetailImagesBean bean = detailImagesBeen.get(i);
                    View view = View.inflate(context, R.layout.item_evaluation_image, null);
                    // Each tile's listener gets its own index and the whole image list, so the
                    // photo viewer opens on the tapped image.
                    view.setOnClickListener(new OnImageViewClickListener(i, detailImagesBeen, contentBean));
                    ImageView imageView = view.findViewById(R.id.imageView);
                    // Thumbnails load from BASE_IMAGE_URL plus the image id, while the viewer is
                    // later given each image's path instead.
                    Picasso.with(context).load(ApiService.BASE_IMAGE_URL + bean.getId()).into(imageView);
                    flowLayoutImages.addView(view);
                }
                // Pads a short row to three slots with INVISIBLE placeholder tiles that have no
                // listener. One image gets two placeholders, which makes three children, so the
                // next check fails. Two images get one placeholder. Zero images, or three or more,
                // get no padding.
                if (flowLayoutImages.getChildCount() == 1) {
                    View viewLeft = View.inflate(context, R.layout.item_evaluation_image, null);
                    viewLeft.setVisibility(View.INVISIBLE);
                    flowLayoutImages.addView(viewLeft);
                    View viewRight = View.inflate(context, R.layout.item_evaluation_image, null);
                    viewRight.setVisibility(View.INVISIBLE);
                    flowLayoutImages.addView(viewRight);
                }
                if (flowLayoutImages.getChildCount() == 2) {
                    View viewLeft = View.inflate(context, R.layout.item_evaluation_image, null);
                    viewLeft.setVisibility(View.INVISIBLE);
                    flowLayoutImages.addView(viewLeft);
                }
            }
        }
        //商品名称
        textViewProductName.setText(contentBean.getProductName());
        //评论列表
        {
            List<GetEvaluationListBean.ContentBean.EvaluationReplyListBean> evaluationReplyListBeen = contentBean.getEvaluationReplyList();
            // The count is the number of replies in the list. That list must be non-null here,
            // since both size() and the loop use it.
            textViewCount.setText(String.valueOf(evaluationReplyListBeen.size()));
            linearLayoutReply.removeAllViews();
            for (final GetEvaluationListBean.ContentBean.EvaluationReplyListBean evaluationReplyListBean : evaluationReplyListBeen) {
                // Each reply row is an item_reply view. The findViewById calls below search only
                // inside that row, so ids shared with the activity layout find the row's own
                // views.
                View view = View.inflate(context, R.layout.item_reply, null);
                // Tapping a row makes the next sent reply address that row's author.
                view.setOnClickListener(new OnReplyClickListener(evaluationReplyListBean));
                ImageView imageView_head = view.findViewById(R.id.imageView_head);
                TextView textView_name = view.findViewById(R.id.textView_name);
                TextView textView_createdDate = view.findViewById(R.id.textView_createdDate);
                LinearLayout linearLayout_reply = view.findViewById(R.id.linearLayout_reply);
                TextView textView_reply_name = view.findViewById(R.id.textView_reply_name);
                TextView textView_content = view.findViewById(R.id.textView_content);
                //头像+昵称
                {
                    GetEvaluationListBean.ContentBean.MemberBriefBean memberBriefBean = evaluationReplyListBean.getMemberBrief();
                    if (memberBriefBean != null) {
                        Picasso.with(context).load(ApiService.BASE_URL + memberBriefBean.getHeadPortraitUrl()).into(imageView_head);
                        // A reply written by the evaluation's own author shows the masked name
                        // whether or not the evaluation is anonymous. This comparison needs the
                        // reply author's id to be non-null; without the evaluation's member brief
                        // no name is masked.
                        if (contentBean.getMemberBrief() != null && memberBriefBean.getId().equals(contentBean.getMemberBrief().getId())) {
                            String name = memberBriefBean.getName();
                            name = name.substring(0, 1) + "**" + name.substring(name.length() - 1, name.length());
                            textView_name.setText(name);
                        } else {
                            textView_name.setText(memberBriefBean.getName());
                        }
                    }
                }
                textView_createdDate.setText(DateUtil.getDateString(evaluationReplyListBean.getCreatedDate()));
                //回复昵称
                {
                    GetEvaluationListBean.ContentBean.MemberBriefBean memberBriefBean = evaluationReplyListBean.getReplyMemberBrief();
                    if (memberBriefBean != null) {
                        // The reply-to line shows only when the reply names a member with a
                        // non-empty id; otherwise it is GONE and takes no space. A reply-to member
                        // who wrote the evaluation gets the same masked name as above.
                        if (!TextUtils.isEmpty(memberBriefBean.getId())) {
                            linearLayout_reply.setVisibility(View.VISIBLE);
                            if (contentBean.getMemberBrief() != null && memberBriefBean.getId().equals(contentBean.getMemberBrief().getId())) {
                                String name = evaluationReplyListBean.getReplyMemberBrief().getName();
                                name = name.substring(0, 1) + "**" + name.substring(name.length() - 1, name.length());
                                textView_reply_name.setText(name);
                            } else {
                                textView_reply_name.setText(evaluationReplyListBean.getReplyMemberBrief().getName());
                            }
                        } else {
                            linearLayout_reply.setVisibility(View.GONE);
                        }
                    } else {
                        linearLayout_reply.setVisibility(View.GONE);
                    }
                }
                //评论
                textView_content.setText(evaluationReplyListBean.getContent());
                linearLayoutReply.addView(view);
            }
            //是否点赞
            imageViewThumbUp.setImageResource(contentBean.isThumbUpFlagMine() ? R.drawable.ic_favour_yes : R.drawable.ic_favour_no);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_evaluation_detail;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    /**
     * Opens PhotoDetailActivity on one evaluation's images, starting at the tapped one, and passes
     * the product name and evaluation text along.
     */
    private class OnImageViewClickListener implements View.OnClickListener {

        private int index;
        private List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImagesBeen = null;
        private GetEvaluationListBean.ContentBean contentBean = null;

        public OnImageViewClickListener(int index, List<GetEvaluationListBean.ContentBean.DetailImagesBean> detailImagesBeen, GetEvaluationListBean.ContentBean contentBean) {
            this.index = index;
            this.detailImagesBeen = detailImagesBeen;
            this.contentBean = contentBean;
        }

        @Override
        public void onClick(View v) {
            // The model list is rebuilt on each tap from the captured image beans, carrying each
            // image's id and path.
            List<PhotoDetailModel> photoDetailModels = new ArrayList<>();
            for (GetEvaluationListBean.ContentBean.DetailImagesBean bean : detailImagesBeen) {
                PhotoDetailModel model = new PhotoDetailModel();
                model.setId(bean.getId());
                model.setUrl(bean.getPath());
                photoDetailModels.add(model);
            }
            PhotoDetailIntent photoDetailIntent = new PhotoDetailIntent();
            photoDetailIntent.setPhotoDetailModels(photoDetailModels);
            // index is the tapped tile's position, which matches its place in photoDetailModels,
            // so tapping the second image passes 1.
            photoDetailIntent.setIndex(index);
            photoDetailIntent.setProductName(contentBean.getProductName());
            photoDetailIntent.setContent(contentBean.getContent());
            goActivity(PhotoDetailActivity.class, photoDetailIntent);
        }
    }

    /**
     * Chooses whom the next sent reply addresses.
     */
    private class OnReplyClickListener implements View.OnClickListener {

        private GetEvaluationListBean.ContentBean.EvaluationReplyListBean evaluationReplyListBean = null;

        public OnReplyClickListener(GetEvaluationListBean.ContentBean.EvaluationReplyListBean evaluationReplyListBean) {
            this.evaluationReplyListBean = evaluationReplyListBean;
        }

        @Override
        public void onClick(View v) {
            // a reply without its member names no one to reply to
            if (evaluationReplyListBean.getMemberBrief() == null) {
                return;
            }
            editTextReply.setHint("回复" + evaluationReplyListBean.getMemberBrief().getName());
            // The tag carries the author id to the send branch of onViewClicked, which sends it as
            // replyToMemberId. Each tap replaces the earlier choice, and a successful send clears
            // it.
            editTextReply.setTag(evaluationReplyListBean.getMemberBrief().getId());
        }
    }

    /**
     * This handles both the thumb-up and send buttons, which are wired in the view binding. Both
     * send a logged-out user to login instead of making the request, and do nothing while no
     * evaluation is shown.
     */
    public void onViewClicked(View view) {
        if (contentBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imageView_thumbUp://点赞
                if (SharedPreferencesUtil.getIsLogin()) {
                    ThumbUpRequestBean bean = new ThumbUpRequestBean();
                    bean.setMemberId(SharedPreferencesUtil.getUserId());
                    bean.setEvaluationId(contentBean.getId());
                    RetrofitClient.getInstance().ThumbUp(context, bean, new OnHttpResultListener<ThumbUpBean>() {
                        @Override
                        public void onResponse(ThumbUpBean content) {
                            // The local flag is flipped rather than read from the response, so the
                            // icon follows the assumption that each successful call toggles the
                            // state. The thumb-up count is taken from the response result.
                            boolean flag = contentBean.isThumbUpFlagMine();//修改本地是否点赞的标志
                            contentBean.setThumbUpFlagMine(!flag);
                            contentBean.setThumbUpNum(content.getResult());
                            imageViewThumbUp.setImageResource(contentBean.isThumbUpFlagMine() ? R.drawable.ic_favour_yes : R.drawable.ic_favour_no);
                        }

                        @Override
                        public void onFailure(ErrorResult result, Throwable throwable) {

                        }
                    });
                } else {
                    LoginActivity.startActivity(context);
                }
                break;
            case R.id.textView_send://发送评论
                if (SharedPreferencesUtil.getIsLogin()) {
                    ReplyRequestBean bean = new ReplyRequestBean();
                    bean.setMemberId(SharedPreferencesUtil.getUserId());
                    bean.setEvaluationId(contentBean.getId());
                    bean.setContent(editTextReply.getText().toString());
                    // Without a tag, which is set by tapping a reply row, no reply-to member is
                    // sent and the reply goes to the evaluation.
                    if (editTextReply.getTag() != null) {
                        bean.setReplyToMemberId(editTextReply.getTag().toString());
                    }
                    RetrofitClient.getInstance().Reply(context, bean, new OnHttpResultListener<ReplyBean>() {
                        @Override
                        public void onResponse(ReplyBean content) {
                            // Builds a row for the new reply from the response, masking the name
                            // of the evaluation's author the same way initData does.
                            View view = View.inflate(context, R.layout.item_reply, null);
                            ImageView imageView_head = view.findViewById(R.id.imageView_head);
                            TextView textView_name = view.findViewById(R.id.textView_name);
                            TextView textView_createdDate = view.findViewById(R.id.textView_createdDate);
                            LinearLayout linearLayout_reply = view.findViewById(R.id.linearLayout_reply);
                            TextView textView_reply_name = view.findViewById(R.id.textView_reply_name);
                            TextView textView_content = view.findViewById(R.id.textView_content);
                            //头像+昵称
                            {
                                ReplyBean.MemberBriefBean memberBriefBean = content.getMemberBrief();
                                if (memberBriefBean != null) {
                                    Picasso.with(context).load(ApiService.BASE_URL + memberBriefBean.getHeadPortraitUrl()).into(imageView_head);
                                    if (EvaluationDetailActivity.this.contentBean.getMemberBrief() != null && memberBriefBean.getId().equals(EvaluationDetailActivity.this.contentBean.getMemberBrief().getId())) {
                                        String name = memberBriefBean.getName();
                                        name = name.substring(0, 1) + "**" + name.substring(name.length() - 1, name.length());
                                        textView_name.setText(name);
                                    } else {
                                        textView_name.setText(memberBriefBean.getName());
                                    }
                                }
                            }
                            textView_createdDate.setText(DateUtil.getDateString(content.getCreatedDate()));
                            textView_content.setText(content.getContent());
                            // Index 0 puts the newest reply first. The count is then read from the
                            // container's children so it includes the new row, for example 4
                            // replies become 5.
                            linearLayoutReply.addView(view, 0);//添加到顶部
                            textViewCount.setText(String.valueOf(linearLayoutReply.getChildCount()));
                            Toast.makeText(EvaluationDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            // Resets the box so the next reply goes to the evaluation itself until
                            // another reply row is tapped.
                            editTextReply.setText(null);
                            editTextReply.setTag(null);
                            editTextReply.setHint("请输入回复内容");
                            hideKeyboard(editTextReply);
                        }

                        @Override
                        public void onFailure(ErrorResult result, Throwable throwable) {

                        }
                    });
                } else {
                    LoginActivity.startActivity(context);
                }
                break;
        }
    }
}
