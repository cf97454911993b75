/*
 * Wires RegActivity's annotated fields and click handler to the views of its layout, and undoes
 * that on unbind. The constructor looks up each view by id, casts it to the field's type, and
 * routes clicks on both buttons to onViewClicked through debouncing listeners. The button views
 * are kept so that unbind can detach those listeners.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  private View view2131165223;

  private View view2131165232;

  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    // The code button backs both a field and a click handler, so a single lookup is cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.button_code, "field 'buttonCode' and method 'onViewClicked'");
    target.buttonCode = Utils.castView(view, R.id.button_code, "field 'buttonCode'", Button.class);
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
    target.checkboxDeal = Utils.findRequiredViewAsType(source, R.id.checkbox_deal, "field 'checkboxDeal'", CheckBox.class);
    // The register button has only a click handler, so it is stored just so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.button_reg, "method 'onViewClicked'");
    view2131165232 = view;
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
    // A second unbind fails fast, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextPhone = null;
    target.editTextCode = null;
    target.buttonCode = null;
    target.editTextPassword = null;
    target.checkboxDeal = null;

    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165232.setOnClickListener(null);
    view2131165232 = null;

    this.target = null;
  }
}
