/*
 * Connects the activity's radio group, swipe refresh layout and load-more list view to the views
 * with matching ids under the given root. The lookup fails if any of them is missing or of another
 * type. unbind sets those three fields to null and drops the activity. Because of that, a second
 * unbind throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.ListViewWithLoadMore;

public class EvaluationListActivity_ViewBinding<T extends EvaluationListActivity> implements Unbinder {
  protected T target;

  public EvaluationListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewWithLoadMore.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.swipeRefreshLayout = null;
    target.listView = null;

    this.target = null;
  }
}
