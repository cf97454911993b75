/*
 * Builds the home screen: initView places an auto-turning image carousel into the banner
 * container, and initData fires four server requests. Their callbacks fill the carousel, up to
 * four recommended-category tiles, one banner with its remark, two active-product images and a
 * list of recommended-product rows. The view fields are assigned by the binding object and set to
 * null on unbind, and three of the callbacks check for that before drawing. Taps lead elsewhere
 * through goActivity: carousel pages through onItemClick, tiles and products through two small
 * listener classes that each keep the bean they were built with, and the search and
 * all-recommendations bars through onViewClicked.
 */
package com.dj.dingjunmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dj.dingjunmall.BaseFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.GoodsRecommendActivity;
import com.dj.dingjunmall.activity.SearchListActivity;
import com.dj.dingjunmall.activity.WebActivity;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.home.BannerImgBean;
import com.dj.dingjunmall.http.bean.home.GetHomeGoodsBean;
import com.dj.dingjunmall.http.bean.home.GetHomeImagesBean;
import com.dj.dingjunmall.intent.WebIntent;
import com.dj.dingjunmall.util.NetworkImageHolderHome;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeNewFragment extends BaseFragment implements OnItemClickListener {

	LinearLayout linearLayoutBanner;
	ImageView imageViewGoodsRecommendCategory1;
	TextView textViewGoodsRecommendCategory1;
	LinearLayout linearLayoutGoodsRecommendCategory1;
	ImageView imageViewGoodsRecommendCategory2;
	TextView textViewGoodsRecommendCategory2;
	LinearLayout linearLayoutGoodsRecommendCategory2;
	ImageView imageViewGoodsRecommendCategory3;
	TextView textViewGoodsRecommendCategory3;
	LinearLayout linearLayoutGoodsRecommendCategory3;
	ImageView imageViewGoodsRecommendCategory4;
	TextView textViewGoodsRecommendCategory4;
	LinearLayout linearLayoutGoodsRecommendCategory4;
	TextView textViewBannerRemark;
	ImageView imageViewBanner;

	ImageView imageViewActiveProduct1;
	ImageView imageViewActiveProduct2;
	LinearLayout linearLayoutRecommendProduct;

	/**
	 * Last list returned for the carousel; onItemClick indexes into it, so it stays null until the
	 * first image response arrives.
	 */
	private List<GetHomeImagesBean> getHomeImagesBeen = null;
	/**
	 * Created in initView rather than taken from the layout; the image callback in initData calls
	 * it, so initView must have run before that response is handled.
	 */
	private ConvenientBanner<GetHomeImagesBean> convenientBanner = null;

	@Override
	public boolean isBackRefresh() {
		return false;
	}

	@Override
	public int getContentId() {
		return R.layout.fragment_home_new;
	}

	@Override
	public void initView() {
		convenientBanner = new ConvenientBanner<>(context);
		convenientBanner.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused });
		convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		convenientBanner.setOnItemClickListener(this);
		// Emptying the container first keeps exactly one carousel in it if initView runs again on
		// the same layout.
		linearLayoutBanner.removeAllViews();
		linearLayoutBanner.addView(convenientBanner);
	}

	@Override
	public void initData() {
		// The four requests are independent and may finish in any order. Each callback touches
		// only its own views. On failure nothing changes, so those views keep their layout state.
		// An answer that arrives after the view is unbound touches no bound view.
		RetrofitClient.getInstance().GetHomeImages(context, new OnHttpResultListener<List<GetHomeImagesBean>>() {
			@Override
			public void onResponse(List<GetHomeImagesBean> result) {
				// The list is stored before being handed to the carousel, so a page index from
				// onItemClick maps onto the same list the pages were built from.
				HomeNewFragment.this.getHomeImagesBeen = result;
				convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderHome>() {
					@Override
					public NetworkImageHolderHome createHolder() {
						return new NetworkImageHolderHome();
					}
				}, getHomeImagesBeen);
				// Pages advance on their own every 2500 ms; each new response sets the pages again
				// from the new list.
				convenientBanner.startTurning(2500);
			}

			@Override
			public void onFailure(ErrorResult errorResult, Throwable throwable) {
			}
		});
		RetrofitClient.getInstance().GetGoodsRecommendCategory(context, new OnHttpResultListener<List<GetGoodsRecommendCategoryBean>>() {
			@Override
			public void onResponse(List<GetGoodsRecommendCategoryBean> result) {
				// Only slot 1's container is tested; unbind clears all four slots' fields
				// together, so this one stands for all of them.
				if (linearLayoutGoodsRecommendCategory1 == null) return;
				// Slots fill in list order and stop at the first missing element: with three
				// categories, slots 1 to 3 are shown and wired, and slot 4 keeps whatever
				// visibility the layout gave it. Elements past the fourth are ignored. Each image
				// address is BASE_URL followed by the cover image path.
				if (result != null && !result.isEmpty()) {
					GetGoodsRecommendCategoryBean getGoodsRecommendCategoryBean = result.get(0);
					linearLayoutGoodsRecommendCategory1.setVisibility(View.VISIBLE);
					Picasso.with(context).load(ApiService.BASE_URL + getGoodsRecommendCategoryBean.getCoverImageUrl()).into(imageViewGoodsRecommendCategory1);
					textViewGoodsRecommendCategory1.setText(getGoodsRecommendCategoryBean.getName());
					linearLayoutGoodsRecommendCategory1.setOnClickListener(
							new OnGoodsRecommendCategoryClickListener(getGoodsRecommendCategoryBean));
					if (result.size() > 1) {
						getGoodsRecommendCategoryBean = result.get(1);
						linearLayoutGoodsRecommendCategory2.setVisibility(View.VISIBLE);
						Picasso.with(context).load(ApiService.BASE_URL + getGoodsRecommendCategoryBean.getCoverImageUrl()).into(imageViewGoodsRecommendCategory2);
						textViewGoodsRecommendCategory2.setText(getGoodsRecommendCategoryBean.getName());
						linearLayoutGoodsRecommendCategory2.setOnClickListener(
								new OnGoodsRecommendCategoryClickListener(getGoodsRecommendCategoryBean));
						if (result.size() > 2) {
							getGoodsRecommendCategoryBean = result.get(2);
							linearLayoutGoodsRecommendCategory3.setVisibility(View.VISIBLE);
							Picasso.with(context).load(ApiService.BASE_URL + getGoodsRecommendCategoryBean.getCoverImageUrl())
									.into(imageViewGoodsRecommendCategory3);
							textViewGoodsRecommendCategory3.setText(getGoodsRecommendCategoryBean.getName());
							linearLayoutGoodsRecommendCategory3.setOnClickListener(
									new OnGoodsRecommendCategoryClickListener(getGoodsRecommendCategoryBean));
							if (result.size() > 3) {
								getGoodsRecommendCategoryBean = result.get(3);
								linearLayoutGoodsRecommendCategory4.setVisibility(View.VISIBLE);
								Picasso.with(context).load(ApiService.BASE_URL + getGoodsRecommendCategoryBean.getCoverImageUrl())
										.into(imageViewGoodsRecommendCategory4);
								textViewGoodsRecommendCategory4.setText(getGoodsRecommendCategoryBean.getName());
								linearLayoutGoodsRecommendCategory4.setOnClickListener(
										new OnGoodsRecommendCategoryClickListener(getGoodsRecommendCategoryBean));
							}
						}
					}
				}
			}

			@Override
			public void onFailure(ErrorResult errorResult, Throwable throwable) {
			}
		});
		RetrofitClient.getInstance().BannerImg(context, new OnHttpResultListener<List<BannerImgBean>>() {
			@Override
			public void onResponse(List<BannerImgBean> result) {
				// Only the first element is used; its remark is shown even when it has no image,
				// and the image address is built from BASE_IMAGE_URL and the image id rather than
				// from a path.
				if (textViewBannerRemark == null) return;
				if (result != null && !result.isEmpty()) {
					BannerImgBean bannerImgBean = result.get(0);
					textViewBannerRemark.setText(bannerImgBean.getRemark());
					BannerImgBean.ImageBean imageBean = bannerImgBean.getImage();
					if (imageBean != null)
						Picasso.with(context).load(ApiService.BASE_IMAGE_URL + imageBean.getId()).into(imageViewBanner);
				}
			}

			@Override
			public void onFailure(ErrorResult errorResult, Throwable throwable) {
			}
		});
		RetrofitClient.getInstance().GetHomeGoods(context, new OnHttpResultListener<GetHomeGoodsBean>() {
			@Override
			public void onResponse(GetHomeGoodsBean result) {
				if (linearLayoutRecommendProduct == null) return;
				// At most the first two active products are shown, one per fixed image view; a
				// single product leaves the second image view and its click listener untouched.
				List<GoodsListBean> activeProduct = result.getActiveProduct();
				if (activeProduct != null && !activeProduct.isEmpty()) {
					GoodsListBean goodsListBean = activeProduct.get(0);
					Picasso.with(context).load(ApiService.BASE_URL + goodsListBean.getActivityImageUrl()).into(imageViewActiveProduct1);
					imageViewActiveProduct1.setOnClickListener(new OnGoodsClickListener(goodsListBean));
					if (activeProduct.size() > 1) {
						goodsListBean = activeProduct.get(1);
						Picasso.with(context).load(ApiService.BASE_URL + goodsListBean.getActivityImageUrl()).into(imageViewActiveProduct2);
						imageViewActiveProduct2.setOnClickListener(new OnGoodsClickListener(goodsListBean));
					}
				}
				List<GoodsListBean> recommendProduct = result.getRecommendProduct();
				// Cleared before refilling, so repeated responses replace the rows instead of
				// appending to them; a null list leaves the container empty.
				linearLayoutRecommendProduct.removeAllViews();
				if (recommendProduct != null) {
					for (GoodsListBean goodsListBean : recommendProduct) {
						// Inflated without a parent, so the row's root layout params from the XML
						// are dropped and addView gives it the container's default params.
						View view = View.inflate(context, R.layout.item_home_goods_new, null);
						view.setOnClickListener(new OnGoodsClickListener(goodsListBean));
						ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
						Picasso.with(context).load(ApiService.BASE_URL + goodsListBean.getRecommendImageUrl()).into(imageView);
						linearLayoutRecommendProduct.addView(view);
					}
				}
			}

			@Override
			public void onFailure(ErrorResult errorResult, Throwable throwable) {
			}
		});
	}

	@Override
	public void onItemClick(int index) {
		// index is the carousel page position, looked up in the list kept by the image callback. A
		// product id wins over a link: with productId "12" and a url also set, the detail screen
		// opens for a new GoodsListBean carrying just id "12". With both empty, the tap does
		// nothing.
		GetHomeImagesBean getHomeImagesBean = getHomeImagesBeen.get(index);
		if (!TextUtils.isEmpty(getHomeImagesBean.getProductId())) {
			GoodsListBean goodsListBean = new GoodsListBean();
			goodsListBean.setId(getHomeImagesBean.getProductId());
			goActivity(GoodsDetailActivity.class, goodsListBean);
		} else if (!TextUtils.isEmpty(getHomeImagesBean.getUrl())) {
			WebIntent webIntent = new WebIntent();
			webIntent.setLink(getHomeImagesBean.getUrl());
			goActivity(WebActivity.class, webIntent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Receives clicks from the two bars wired by the binding and tells them apart by view id; any
	 * other id is ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.linearLayout_search:
			goActivity(SearchListActivity.class);
			break;
		case R.id.linearLayout_recommendProduct_all:
			goActivity(GoodsRecommendActivity.class);
			break;
		}
	}

	private class OnGoodsClickListener implements View.OnClickListener {
		/**
		 * Captured at construction, so each row or image opens the product it was built for, even
		 * after later responses rebuild the views.
		 */
		private GoodsListBean goodsListBean = null;

		public OnGoodsClickListener(GoodsListBean goodsListBean) {
			this.goodsListBean = goodsListBean;
		}

		@Override
		public void onClick(View view) {
			goActivity(GoodsDetailActivity.class, goodsListBean);
		}
	}

	private class OnGoodsRecommendCategoryClickListener implements View.OnClickListener {
		/**
		 * Captured the same way, so each category tile passes its own bean to the recommendation
		 * screen.
		 */
		private GetGoodsRecommendCategoryBean getGoodsRecommendCategoryBean = null;

		public OnGoodsRecommendCategoryClickListener(GetGoodsRecommendCategoryBean getGoodsRecommendCategoryBean) {
			this.getGoodsRecommendCategoryBean = getGoodsRecommendCategoryBean;
		}

		@Override
		public void onClick(View view) {
			goActivity(GoodsRecommendActivity.class, getGoodsRecommendCategoryBean);
		}
	}
}
