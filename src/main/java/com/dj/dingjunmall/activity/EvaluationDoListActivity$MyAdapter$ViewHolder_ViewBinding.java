/*
 * Binds the evaluation row holder's image and two text fields to views looked up by resource id in
 * an inflated row, and clears them on unbind. The constructor fills the fields. unbind may run
 * only once, because it nulls the target and a second call throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class EvaluationDoListActivity$MyAdapter$ViewHolder_ViewBinding<T extends EvaluationDoListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EvaluationDoListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has another type. The
    // quoted field name appears in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
    target.textViewEvaluationDo = Utils.findRequiredViewAsType(source, R.id.textView_evaluation_do, "field 'textViewEvaluationDo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textViewProductName = null;
    target.textViewEvaluationDo = null;

    this.target = null;
  }
}
