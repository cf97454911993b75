/*
 * Connects AddressEditActivity to its layout by looking up each bound view by id and storing it in
 * the activity's fields. Clicks on the three region views and the save view are all sent to the
 * single onViewClicked method, which tells them apart by id. unbind reverses this by nulling the
 * fields and removing the listeners, and works only once.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here so unbind can remove its listener.
   */
  private View address1ClickView;

  private View address2ClickView;

  private View address3ClickView;

  private View saveClickView;

  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type.
    // The quoted text names the field in that error.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
    target.editTextTel = Utils.findRequiredViewAsType(source, R.id.editText_tel, "field 'editTextTel'", EditText.class);
    // These views are both stored in a field and clicked, so they are looked up once and then
    // cast. The view variable is reused for each in turn.
    view = Utils.findRequiredView(source, R.id.textView_address1, "field 'textViewAddress1' and method 'onViewClicked'");
    target.textViewAddress1 = Utils.castView(view, R.id.textView_address1, "field 'textViewAddress1'", TextView.class);
    address1ClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_address2, "field 'textViewAddress2' and method 'onViewClicked'");
    target.textViewAddress2 = Utils.castView(view, R.id.textView_address2, "field 'textViewAddress2'", TextView.class);
    address2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_address3, "field 'textViewAddress3' and method 'onViewClicked'");
    target.textViewAddress3 = Utils.castView(view, R.id.textView_address3, "field 'textViewAddress3'", TextView.class);
    address3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextDetailAddress = Utils.findRequiredViewAsType(source, R.id.editText_detailAddress, "field 'editTextDetailAddress'", EditText.class);
    target.editTextPostalCode = Utils.findRequiredViewAsType(source, R.id.editText_postalCode, "field 'editTextPostalCode'", EditText.class);
    // The save view only handles clicks. It is kept for unbinding but is assigned to no activity
    // field.
    view = Utils.findRequiredView(source, R.id.textView_save, "method 'onViewClicked'");
    saveClickView = view;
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
    // target is nulled at the end of a successful unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextName = null;
    target.editTextTel = null;
    target.textViewAddress1 = null;
    target.textViewAddress2 = null;
    target.textViewAddress3 = null;
    target.editTextDetailAddress = null;
    target.editTextPostalCode = null;

    // Removing the listeners releases the anonymous listeners' references to the activity held by
    // the views.
    address1ClickView.setOnClickListener(null);
    address1ClickView = null;
    address2ClickView.setOnClickListener(null);
    address2ClickView = null;
    address3ClickView.setOnClickListener(null);
    address3ClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;

    this.target = null;
  }
}
