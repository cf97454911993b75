/*
 * Connects each view field of one evaluation row's holder to the view with the matching id under
 * the row's root, and can later clear them all again. The constructor must run first. It looks up
 * every id, casts it to the field's declared type and stores it in the holder. unbind then sets
 * each of those fields to null and drops the holder. It may run only once, because a second call
 * finds no holder and throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the row holder between construction and unbind; null afterwards.
 */
public class EvaluationListActivity$MyAdapter$ViewHolder_ViewBinding<T extends EvaluationListActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent from the row layout or its view is not
   * of the requested class. So a layout change that removes or retypes one of these views fails
   * here, when the row is inflated, not later when the view is used.
   */
  public EvaluationListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when the lookup fails.
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.imageView_head, "field 'imageViewHead'", RoundedImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.imageViewPoints1 = Utils.findRequiredViewAsType(source, R.id.imageView_points_1, "field 'imageViewPoints1'", ImageView.class);
    target.imageViewPoints2 = Utils.findRequiredViewAsType(source, R.id.imageView_points_2, "field 'imageViewPoints2'", ImageView.class);
    target.imageViewPoints3 = Utils.findRequiredViewAsType(source, R.id.imageView_points_3, "field 'imageViewPoints3'", ImageView.class);
    target.imageViewPoints4 = Utils.findRequiredViewAsType(source, R.id.imageView_points_4, "field 'imageViewPoints4'", ImageView.class);
    target.imageViewPoints5 = Utils.findRequiredViewAsType(source, R.id.imageView_points_5, "field 'imageViewPoints5'", ImageView.class);
    target.textViewCreatedDate = Utils.findRequiredViewAsType(source, R.id.textView_createdDate, "field 'textViewCreatedDate'", TextView.class);
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'textViewContent'", TextView.class);
    target.flowLayoutImages = Utils.findRequiredViewAsType(source, R.id.flowLayout_images, "field 'flowLayoutImages'", FlowLayout.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
    target.linearLayoutReply = Utils.findRequiredViewAsType(source, R.id.linearLayout_reply, "field 'linearLayoutReply'", LinearLayout.class);
    target.textViewReplyNum = Utils.findRequiredViewAsType(source, R.id.textView_replyNum, "field 'textViewReplyNum'", TextView.class);
    target.linearLayoutThumbUp = Utils.findRequiredViewAsType(source, R.id.linearLayout_thumbUp, "field 'linearLayoutThumbUp'", LinearLayout.class);
    target.imageViewThumbUp = Utils.findRequiredViewAsType(source, R.id.imageView_thumbUp, "field 'imageViewThumbUp'", ImageView.class);
    target.textViewThumbUpNum = Utils.findRequiredViewAsType(source, R.id.textView_thumbUpNum, "field 'textViewThumbUpNum'", TextView.class);
    target.textViewReply = Utils.findRequiredViewAsType(source, R.id.textView_reply, "field 'textViewReply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so this check makes a repeated unbind fail
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewHead = null;
    target.textViewName = null;
    target.imageViewPoints1 = null;
    target.imageViewPoints2 = null;
    target.imageViewPoints3 = null;
    target.imageViewPoints4 = null;
    target.imageViewPoints5 = null;
    target.textViewCreatedDate = null;
    target.textViewContent = null;
    target.flowLayoutImages = null;
    target.textViewProductName = null;
    target.linearLayoutReply = null;
    target.textViewReplyNum = null;
    target.linearLayoutThumbUp = null;
    target.imageViewThumbUp = null;
    target.textViewThumbUpNum = null;
    target.textViewReply = null;

    // Dropping the holder reference lets the row holder be collected and arms the guard above.
    this.target = null;
  }
}
