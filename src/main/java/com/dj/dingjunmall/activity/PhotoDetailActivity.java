/*
 * Full-screen photo pager. initData reads a PhotoDetailIntent from the launching Intent and hands
 * its photo list to MyImageAdapter inside a ViewPagerFixed. It then jumps to the starting index
 * and keeps an n/total counter in step with page swipes. Each page loads its image with Picasso,
 * either from a local file or from the server by id. The activity uses the same list reference for
 * the counter and the adapter uses it for the pages.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.intent.PhotoDetailModel;
import com.dj.dingjunmall.view.ViewPagerFixed;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 图片详情
 */
public class PhotoDetailActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getContentId()
	{
		return R.layout.activity_photo_detail;
	}

	@Override
	public void initView()
	{

	}

	@Override
	public void initData()
	{
		photoDetailIntent = (PhotoDetailIntent) getIntent().getSerializableExtra(INTENT_OBJ);
		photoDetailModels = photoDetailIntent.getPhotoDetailModels();
		currentIndex = photoDetailIntent.getIndex();
		adapter = new MyImageAdapter(photoDetailModels);
		viewPager.setAdapter(adapter);
		// Passing false skips the scroll animation, so the pager opens directly on the chosen
		// photo. The listener is added afterwards, so the counter for the first page is set by
		// hand below.
		viewPager.setCurrentItem(currentIndex, false);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				super.onPageSelected(position);
				currentIndex = position;
				// Positions are zero-based, so the second of five photos shows as 2/5.
				textViewIndex.setText((currentIndex + 1) + "/" + photoDetailModels.size());
			}
		});

		textViewProductName.setText(photoDetailIntent.getProductName());
		textViewIndex.setText((currentIndex + 1) + "/" + photoDetailModels.size());
		textViewContent.setText(photoDetailIntent.getContent());
	}

	@Override
	public boolean isBackRefresh()
	{
		return false;
	}

	ViewPagerFixed viewPager;
	TextView textViewProductName;
	TextView textViewIndex;
	TextView textViewContent;

	// global
	private PhotoDetailIntent photoDetailIntent = null;
	private List<PhotoDetailModel> photoDetailModels = null;
	private int currentIndex = 0;
	private MyImageAdapter adapter = null;

	public class MyImageAdapter extends PagerAdapter
	{
		private List<PhotoDetailModel> photoDetailModels = null;

		public MyImageAdapter(List<PhotoDetailModel> photoDetailModels)
		{
			this.photoDetailModels = photoDetailModels;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view = View.inflate(context, R.layout.item_photo_detail, null);
			PhotoView photoView = view.findViewById(R.id.photoView);
			PhotoDetailModel photoDetailModel = photoDetailModels.get(position);
			// A model without a local file is fetched from BASE_IMAGE_URL with its id appended; a
			// model with a file loads that file directly.
			if (photoDetailModel.getFile() == null)
			{
				Picasso.with(context).load(ApiService.BASE_IMAGE_URL + photoDetailModel.getId()).into(photoView);
			}
			else
			{
				Picasso.with(context).load(photoDetailModel.getFile()).into(photoView);
			}
			// The inflated page itself is returned as the key object. That is why isViewFromObject
			// compares by identity and destroyItem casts it back to a View.
			container.addView(view);
			return view;
		}

		@Override
		public int getCount()
		{
			return photoDetailModels != null ? photoDetailModels.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		 * existing pages are destroyed and rebuilt rather than reused.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}
	}
}
