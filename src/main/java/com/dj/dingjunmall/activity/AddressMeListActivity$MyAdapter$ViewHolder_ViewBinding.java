/*
 * Binds and releases the six views of one row in the address management list. The constructor
 * looks each one up by id in the inflated row and fails on a missing or wrongly typed view. unbind
 * nulls the holder fields and then the target, and a later unbind throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AddressMeListActivity$MyAdapter$ViewHolder_ViewBinding<T extends AddressMeListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AddressMeListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field name in each message identifies which holder field could not be filled when the
    // layout lacks the view.
    target.linearLayoutDefault = Utils.findRequiredViewAsType(source, R.id.linearLayout_default, "field 'linearLayoutDefault'", LinearLayout.class);
    target.imageViewDefault = Utils.findRequiredViewAsType(source, R.id.imageView_default, "field 'imageViewDefault'", ImageView.class);
    target.textViewNameTel = Utils.findRequiredViewAsType(source, R.id.textView_name_tel, "field 'textViewNameTel'", TextView.class);
    target.textViewAddressDetail = Utils.findRequiredViewAsType(source, R.id.textView_address_detail, "field 'textViewAddressDetail'", TextView.class);
    target.textViewEdit = Utils.findRequiredViewAsType(source, R.id.textView_edit, "field 'textViewEdit'", TextView.class);
    target.textViewDelete = Utils.findRequiredViewAsType(source, R.id.textView_delete, "field 'textViewDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutDefault = null;
    target.imageViewDefault = null;
    target.textViewNameTel = null;
    target.textViewAddressDetail = null;
    target.textViewEdit = null;
    target.textViewDelete = null;

    this.target = null;
  }
}
