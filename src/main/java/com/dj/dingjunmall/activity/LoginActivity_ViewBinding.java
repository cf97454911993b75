/*
 * Binds LoginActivity's seven view fields from a source view. It wires five clickable views
 * (button_code, linearLayout_choose, button_login, textView_forget and textView_reg) to the
 * activity's single onViewClicked through DebouncingOnClickListener. Each clickable view is kept
 * in its own field so that unbind can remove its listener. unbind clears the fields, then the
 * listeners, then the target, so a second call throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button_code view. The four fields below hold linearLayout_choose, button_login,
   * textView_forget and textView_reg, in that order.
   */
  private View view2131165223;

  private View view2131165375;

  private View view2131165226;

  private View view2131165578;

  private View view2131165603;

  /**
   * The text passed to each required lookup names the field or method the view serves, for
   * reporting when an id is absent from source.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textViewChoose = Utils.findRequiredViewAsType(source, R.id.textView_choose, "field 'textViewChoose'", TextView.class);
    target.linearLayoutPass = Utils.findRequiredViewAsType(source, R.id.linearLayout_pass, "field 'linearLayoutPass'", LinearLayout.class);
    target.linearLayoutCode = Utils.findRequiredViewAsType(source, R.id.linearLayout_code, "field 'linearLayoutCode'", LinearLayout.class);
    // button_code is both a field and a click target, so it is found once as a View and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.button_code, "field 'buttonCode' and method 'onViewClicked'");
    target.buttonCode = Utils.castView(view, R.id.button_code, "field 'buttonCode'", Button.class);
    view2131165223 = view;
    // All five listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.editTextPass = Utils.findRequiredViewAsType(source, R.id.editText_pass, "field 'editTextPass'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    // The choose layout, login button and the two text links have no activity field; they are
    // looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.linearLayout_choose, "method 'onViewClicked'");
    view2131165375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onViewClicked'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_forget, "method 'onViewClicked'");
    view2131165578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_reg, "method 'onViewClicked'");
    view2131165603 = view;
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
    // target is cleared at the end of this method, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewChoose = null;
    target.linearLayoutPass = null;
    target.linearLayoutCode = null;
    target.buttonCode = null;
    target.editTextPhone = null;
    target.editTextPass = null;
    target.editTextCode = null;

    // Listeners are removed through the stored views, because four of the clickable views have no
    // activity field to reach them by.
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165375.setOnClickListener(null);
    view2131165375 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165578.setOnClickListener(null);
    view2131165578 = null;
    view2131165603.setOnClickListener(null);
    view2131165603 = null;

    this.target = null;
  }
}
