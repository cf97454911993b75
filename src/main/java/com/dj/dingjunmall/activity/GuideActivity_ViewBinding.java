/*
 * Binds GuideActivity's two view fields from a source view and sends clicks on button_submit to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses this. Both views must exist
 * in the source, and unbind works only once; a second call throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button_submit view, so unbind can remove the listener from the same instance.
   */
  private View view2131165233;

  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linearLayoutGuide = Utils.findRequiredViewAsType(source, R.id.linearLayout_guide, "field 'linearLayoutGuide'", LinearLayout.class);
    // The view is looked up once as a plain View so the same instance serves as both the field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutGuide = null;
    target.buttonSubmit = null;

    view2131165233.setOnClickListener(null);
    view2131165233 = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
