/*
 * Fills PhotoDetailActivity's pager and three text view fields from the inflated layout, throwing
 * if any id is missing or has the wrong view type. unbind nulls those fields again. No click
 * listeners are attached, so unbind only has fields to clear, and calling it a second time throws
 * because target is already null.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.ViewPagerFixed;

public class PhotoDetailActivity_ViewBinding<T extends PhotoDetailActivity> implements Unbinder
{
	protected T target;

	public PhotoDetailActivity_ViewBinding(T target, View source)
	{
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
		target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
		target.textViewIndex = Utils.findRequiredViewAsType(source, R.id.textView_index, "field 'textViewIndex'", TextView.class);
		target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'textViewContent'", TextView.class);
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.viewPager = null;
		target.textViewProductName = null;
		target.textViewIndex = null;
		target.textViewContent = null;

		this.target = null;
	}
}
