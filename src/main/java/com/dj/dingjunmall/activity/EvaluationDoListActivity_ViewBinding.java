/*
 * Connects EvaluationDoListActivity to its layout for ButterKnife: the constructor finds the
 * ListView with id listView inside source and stores it in the activity's listView field, and
 * unbind sets that field and the held target back to null.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class EvaluationDoListActivity_ViewBinding<T extends EvaluationDoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationDoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
