/*
 * Connects AddressAddActivity to its layout. The constructor looks up each required view in
 * source, casts it and stores it in the activity's fields. It also sets a debounced click listener
 * on the three region labels and the save button, and each listener forwards to onViewClicked. The
 * clickable views are kept in this object so that unbind can detach their listeners. unbind clears
 * the activity's fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
  /**
   * Held until unbind; set to null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View address1ClickView;
  private View address2ClickView;
  private View address3ClickView;
  private View saveClickView;

  public AddressAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
    target.editTextTel = Utils.findRequiredViewAsType(source, R.id.editText_tel, "field 'editTextTel'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the string names the field and
    // method that need it, for the error message.
    View address1View = Utils.findRequiredView(source, R.id.textView_address1, "field 'textViewAddress1' and method 'onViewClicked'");
    target.textViewAddress1 = Utils.castView(address1View, R.id.textView_address1, "field 'textViewAddress1'", TextView.class);
    address1ClickView = address1View;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not open two pickers or send two requests.
    address1ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View address2View = Utils.findRequiredView(source, R.id.textView_address2, "field 'textViewAddress2' and method 'onViewClicked'");
    target.textViewAddress2 = Utils.castView(address2View, R.id.textView_address2, "field 'textViewAddress2'", TextView.class);
    address2ClickView = address2View;
    address2ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View address3View = Utils.findRequiredView(source, R.id.textView_address3, "field 'textViewAddress3' and method 'onViewClicked'");
    target.textViewAddress3 = Utils.castView(address3View, R.id.textView_address3, "field 'textViewAddress3'", TextView.class);
    address3ClickView = address3View;
    address3ClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editTextDetailAddress = Utils.findRequiredViewAsType(source, R.id.editText_detailAddress, "field 'editTextDetailAddress'", EditText.class);
    target.editTextPostalCode = Utils.findRequiredViewAsType(source, R.id.editText_postalCode, "field 'editTextPostalCode'", EditText.class);
    // The save button is bound only for its click and not to a field, so this object holds it
    // solely in saveClickView.
    View view = Utils.findRequiredView(source, R.id.textView_save, "method 'onViewClicked'");
    saveClickView = view;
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

    target.editTextName = null;
    target.editTextTel = null;
    target.textViewAddress1 = null;
    target.textViewAddress2 = null;
    target.textViewAddress3 = null;
    target.editTextDetailAddress = null;
    target.editTextPostalCode = null;

    // Listeners are removed so the views stop calling into the activity once it is unbound.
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
