/*
 * Adds a load-more footer to a header-and-footer grid. Each constructor builds the footer hidden
 * and installs a scroll listener. When scrolling stops on the last position while more data is
 * flagged, the listener shows the footer and calls the registered listener's onMore. Callers then
 * load the data and call setHasMore, which stores the flag and hides the footer again.
 */
package com.dj.dingjunmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.dj.dingjunmall.R;

public class GridViewWithLoadMore extends GridViewWithHeaderAndFooter{
	private View moreView = null;
	private ProgressBar progressBar_more = null;
	private boolean hasMore = false;
	private OnAdapterViewMoreListener onAdapterViewMoreListener = null;
	
	public GridViewWithLoadMore(Context context) {
		super(context);
		initMoreView(context);
	}
	
	public GridViewWithLoadMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMoreView(context);
	}
	
	public GridViewWithLoadMore(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initMoreView(context);
	}
	
	private void initMoreView(Context context){
		moreView = View.inflate(context, R.layout.view_more, null);
		progressBar_more = (ProgressBar) moreView.findViewById(R.id.progressBar_more);
		// Added once at construction as a non-selectable footer; after this, showMoreView and
		// hideMoreView only toggle its visibility.
		addFooterView(moreView, null, false);
		moreView.setVisibility(View.GONE);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Request more items once scrolling stops at the last row
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() -1 && hasMore && onAdapterViewMoreListener != null){
					// Both the flag and a non-null listener are required, so reaching the end does
					// nothing when hasMore is false or no listener is set. The footer is shown
					// before onMore runs, so the loading indicator appears first.
					showMoreView();
					onAdapterViewMoreListener.onMore();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}

	public void showMoreView(){
		moreView.setVisibility(View.VISIBLE);
	}
	
	public void hideMoreView(){
		moreView.setVisibility(View.GONE);
	}
	
	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Setting the flag always hides the footer, so calling this after a load finishes clears the
	 * indicator whether or not more data remains.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		hideMoreView();
	}

	public OnAdapterViewMoreListener getOnAdapterViewMoreListener() {
		return onAdapterViewMoreListener;
	}

	public void setOnAdapterViewMoreListener(
			OnAdapterViewMoreListener onAdapterViewMoreListener) {
		this.onAdapterViewMoreListener = onAdapterViewMoreListener;
	}
}
