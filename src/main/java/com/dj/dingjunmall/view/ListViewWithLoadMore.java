/*
 * Gives a plain list the same load-more behaviour, but attaches and detaches the footer instead of
 * hiding it. initMoreView only inflates the footer and installs the scroll listener; showMoreView
 * adds it and hideMoreView removes it. A scroll that stops on the last position while hasMore is
 * set and a listener exists shows the footer and calls onMore. setHasMore stores the flag and
 * removes the footer.
 */
package com.dj.dingjunmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dj.dingjunmall.R;

public class ListViewWithLoadMore extends ListView {
	private View moreView = null;
	private ProgressBar progressBar_more = null;
	private boolean hasMore = false;
	private OnAdapterViewMoreListener onAdapterViewMoreListener = null;
	
	public ListViewWithLoadMore(Context context) {
		super(context);
		initMoreView(context);
	}

	public ListViewWithLoadMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMoreView(context);
	}

	public ListViewWithLoadMore(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initMoreView(context);
	}
	
	private void initMoreView(Context context){
		moreView = View.inflate(context, R.layout.view_more, null);
		progressBar_more = (ProgressBar) moreView.findViewById(R.id.progressBar_more);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Request more items once scrolling stops at the last row
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() -1 && hasMore && onAdapterViewMoreListener != null){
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
		// Prevents adding the footer twice, since this runs on every qualifying scroll stop. The
		// check counts all footers, so any other footer on this list would also block it.
		if(getFooterViewsCount() == 0){
			addFooterView(moreView, null, false);
		}
	}
	
	public void hideMoreView(){
		// setHasMore also reaches this when the footer was never added; ListView then returns
		// false and nothing changes.
		removeFooterView(moreView);
	}
	
	public boolean isHasMore() {
		return hasMore;
	}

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
