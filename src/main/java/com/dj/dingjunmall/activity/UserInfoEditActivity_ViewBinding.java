/*
 * Links UserInfoEditActivity's editTextName field to the EditText with id editText_name under
 * source when constructed, and unbind nulls that field and drops the target, so calling unbind
 * twice throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextName = null;

    this.target = null;
  }
}
