/*
 * Binds the activity's views and click handlers by resource id, and releases them on unbind. The
 * constructor looks up each required view in source and assigns it to the target's field. It then
 * routes clicks on the thumb-up image and on the send text to onViewClicked, keeping these two
 * clickable views so unbind can detach their listeners. unbind nulls every bound field and the
 * target, so a second call throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Generic over the activity type, so a subclass of EvaluationDetailActivity can be bound by the
 * same code.
 */
public class EvaluationDetailActivity_ViewBinding<T extends EvaluationDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the thumb-up listener; the field below does the same for the
     * send view.
     */
    private View view2131165338;

    private View view2131165609;

    public EvaluationDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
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
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'textViewCount'", TextView.class);
        target.linearLayoutReply = Utils.findRequiredViewAsType(source, R.id.linearLayout_reply, "field 'linearLayoutReply'", LinearLayout.class);
        target.editTextReply = Utils.findRequiredViewAsType(source, R.id.editText_reply, "field 'editTextReply'", EditText.class);
        // The thumb-up view is both a bound field and a click target, so it is found once and then
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.imageView_thumbUp, "field 'imageViewThumbUp' and method 'onViewClicked'");
        target.imageViewThumbUp = Utils.castView(view, R.id.imageView_thumbUp, "field 'imageViewThumbUp'", ImageView.class);
        view2131165338 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, which helps
        // keep a double tap from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });

        view = Utils.findRequiredView(source, R.id.textView_send, "method 'onViewClicked'");
        view2131165609 = view;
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

        target.textViewCount = null;

        target.linearLayoutReply = null;

        target.editTextReply = null;

        target.imageViewThumbUp = null;



        // Detaching the listeners before dropping the references stops later clicks from reaching
        // an activity whose fields are already null.
        view2131165338.setOnClickListener(null);

        view2131165338 = null;

        view2131165609.setOnClickListener(null);

        view2131165609 = null;


        this.target = null;

    }

}
