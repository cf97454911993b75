/*
 * Binds the nine child views of one order row into the row holder's fields, and clears them again.
 * The constructor looks up each view in the inflated row by id and stores it in a package-visible
 * field of the holder. unbind nulls the same fields and then drops the holder, so only the first
 * unbind succeeds.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class OrderListActivity$MyAdapter$ViewHolder_ViewBinding<T extends OrderListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or holds a
   * different view type, so layout ids and field types must stay in step.
   */
  public OrderListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textViewStatus'", TextView.class);
    target.linearLayoutGoods = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods, "field 'linearLayoutGoods'", LinearLayout.class);
    target.textViewAllCount = Utils.findRequiredViewAsType(source, R.id.textView_all_count, "field 'textViewAllCount'", TextView.class);
    target.textViewAllPrice = Utils.findRequiredViewAsType(source, R.id.textView_all_price, "field 'textViewAllPrice'", TextView.class);
    target.buttonOrderCancel = Utils.findRequiredViewAsType(source, R.id.button_order_cancel, "field 'buttonOrderCancel'", Button.class);
    target.buttonOrderAction1 = Utils.findRequiredViewAsType(source, R.id.button_order_action1, "field 'buttonOrderAction1'", Button.class);
    target.buttonOrderAction2 = Utils.findRequiredViewAsType(source, R.id.button_order_action2, "field 'buttonOrderAction2'", Button.class);
    target.buttonOrderDetail = Utils.findRequiredViewAsType(source, R.id.button_order_detail, "field 'buttonOrderDetail'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind no target is kept, so a second call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewDate = null;
    target.textViewStatus = null;
    target.linearLayoutGoods = null;
    target.textViewAllCount = null;
    target.textViewAllPrice = null;
    target.buttonOrderCancel = null;
    target.buttonOrderAction1 = null;
    target.buttonOrderAction2 = null;
    target.buttonOrderDetail = null;

    this.target = null;
  }
}
