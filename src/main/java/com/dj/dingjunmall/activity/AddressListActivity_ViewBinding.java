/*
 * Wires the address list screen's views. It stores the swipe refresh layout and the list view into
 * the activity's fields and routes clicks on the add button to onViewClicked. unbind clears the
 * fields and the click listener, and a second call throws because the target is already null.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View viewTextViewAdd;

  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.textView_add, "method 'onViewClicked'");
    viewTextViewAdd = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so a double tap does not open the add screen twice.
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

    target.swipeRefreshLayout = null;
    target.listView = null;

    viewTextViewAdd.setOnClickListener(null);
    viewTextViewAdd = null;

    this.target = null;
  }
}
