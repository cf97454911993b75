/*
 * Callback the load-more list and grid call to request more items.
 */
package com.dj.dingjunmall.view;

public interface OnAdapterViewMoreListener {
	void onMore();
}
