/*
 * Attaches click listeners to the two rows of PayManagerActivity, both forwarding to its
 * onViewClicked, and removes them in unbind. No views are stored on the activity itself, so the
 * listener-bearing views are kept only in this object.
 */
package com.dj.dingjunmall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class PayManagerActivity_ViewBinding<T extends PayManagerActivity> implements Unbinder
{
	protected T target;

	private View editView;
	private View forgetView;

	public PayManagerActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.linearLayout_edit, "method 'onViewClicked'");
		editView = view;
		editView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_forget, "method 'onViewClicked'");
		forgetView = view;
		forgetView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		// This checks the field directly rather than a local copy, with the same effect: after the
		// first unbind target is null and any further call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		editView.setOnClickListener(null);
		editView = null;
		forgetView.setOnClickListener(null);
		forgetView = null;

		this.target = null;
	}
}
