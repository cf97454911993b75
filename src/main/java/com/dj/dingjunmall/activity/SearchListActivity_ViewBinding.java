/*
 * Binds SearchListActivity's search field and flow layout by id and routes clicks on the cancel
 * text to onViewClicked through a debouncing listener. unbind nulls those fields, detaches that
 * listener and clears target, so a second unbind throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
  protected T target;

  private View view2131165564;

  public SearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'editTextSearch'", EditText.class);
    target.flowLayoutProduct = Utils.findRequiredViewAsType(source, R.id.flowLayout_product, "field 'flowLayoutProduct'", FlowLayout.class);
    // The cancel text has no field, only a handler, so the view is kept here just so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.textView_cancel, "method 'onViewClicked'");
    view2131165564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextSearch = null;
    target.flowLayoutProduct = null;

    view2131165564.setOnClickListener(null);
    view2131165564 = null;

    this.target = null;
  }
}
