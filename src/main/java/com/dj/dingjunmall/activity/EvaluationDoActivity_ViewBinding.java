/*
 * Connects EvaluationDoActivity's view fields to a layout root and routes clicks on the five star
 * views to onViewClicked, then undoes all of it on unbind. The constructor looks up each required
 * view by id with a type check and keeps the five clickable star views in fields, so unbind can
 * clear their listeners. unbind nulls every view field on the activity, detaches the listeners and
 * drops the target, so a second call throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it.
 */
public class EvaluationDoActivity_ViewBinding<T extends EvaluationDoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the first star view so unbind can detach its listener; the next four fields do the same
   * for stars two to five.
   */
  private View view2131165333;

  private View view2131165334;

  private View view2131165335;

  private View view2131165336;

  private View view2131165337;

  public EvaluationDoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, when the id is missing from
    // source or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
    // Star views are fetched untyped first so the same View can be cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.imageView_points_1, "field 'imageViewPoints1' and method 'onViewClicked'");
    target.imageViewPoints1 = Utils.castView(view, R.id.imageView_points_1, "field 'imageViewPoints1'", ImageView.class);
    view2131165333 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_points_2, "field 'imageViewPoints2' and method 'onViewClicked'");
    target.imageViewPoints2 = Utils.castView(view, R.id.imageView_points_2, "field 'imageViewPoints2'", ImageView.class);
    view2131165334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_points_3, "field 'imageViewPoints3' and method 'onViewClicked'");
    target.imageViewPoints3 = Utils.castView(view, R.id.imageView_points_3, "field 'imageViewPoints3'", ImageView.class);
    view2131165335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_points_4, "field 'imageViewPoints4' and method 'onViewClicked'");
    target.imageViewPoints4 = Utils.castView(view, R.id.imageView_points_4, "field 'imageViewPoints4'", ImageView.class);
    view2131165336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_points_5, "field 'imageViewPoints5' and method 'onViewClicked'");
    target.imageViewPoints5 = Utils.castView(view, R.id.imageView_points_5, "field 'imageViewPoints5'", ImageView.class);
    view2131165337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewPointsContent = Utils.findRequiredViewAsType(source, R.id.textView_points_content, "field 'textViewPointsContent'", TextView.class);
    target.checkBoxAnonymityFlag = Utils.findRequiredViewAsType(source, R.id.checkBox_anonymityFlag, "field 'checkBoxAnonymityFlag'", CheckBox.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.editTextContent = null;
    target.imageViewPoints1 = null;
    target.imageViewPoints2 = null;
    target.imageViewPoints3 = null;
    target.imageViewPoints4 = null;
    target.imageViewPoints5 = null;
    target.textViewPointsContent = null;
    target.checkBoxAnonymityFlag = null;
    target.flowLayout = null;

    // Clears each star listener so these views no longer call back into the activity after
    // unbinding.
    view2131165333.setOnClickListener(null);
    view2131165333 = null;
    view2131165334.setOnClickListener(null);
    view2131165334 = null;
    view2131165335.setOnClickListener(null);
    view2131165335 = null;
    view2131165336.setOnClickListener(null);
    view2131165336 = null;
    view2131165337.setOnClickListener(null);
    view2131165337 = null;

    // Dropping the target is what makes a later unbind call throw.
    this.target = null;
  }
}
