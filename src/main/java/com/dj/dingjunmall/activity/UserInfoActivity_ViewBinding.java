/*
 * Connects UserInfoActivity to its layout. It fills the activity's four view fields from the
 * source view and gives each of the five clickable rows and buttons a debounced listener that
 * calls onViewClicked. unbind undoes both steps, and calling it a second time throws.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind. The null check at the start of unbind uses this to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View view2131165392;
    private View view2131165397;
    private View view2131165383;
    private View view2131165371;
    private View view2131165227;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Uses findRequiredViewAsType, so the view must exist in the layout and have the stated
        // type. The quoted field name is used only in its error message.
        target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.imageView_head, "field 'imageViewHead'", RoundedImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
        target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textView_gender, "field 'textViewGender'", TextView.class);
        target.textViewBirthday = Utils.findRequiredViewAsType(source, R.id.textView_birthday, "field 'textViewBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_head, "method 'onViewClicked'");
        view2131165392 = view;
        // DebouncingOnClickListener calls doClick only once it has passed its debounce check, so a
        // very quick second tap on a row does not open two pickers or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_name, "method 'onViewClicked'");
        view2131165397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_gender, "method 'onViewClicked'");
        view2131165383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayout_birthday, "method 'onViewClicked'");
        view2131165371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_logout, "method 'onViewClicked'");
        view2131165227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind is refused with an exception instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewHead = null;
        target.textViewName = null;
        target.textViewGender = null;
        target.textViewBirthday = null;

        view2131165392.setOnClickListener(null);
        view2131165392 = null;
        view2131165397.setOnClickListener(null);
        view2131165397 = null;
        view2131165383.setOnClickListener(null);
        view2131165383 = null;
        view2131165371.setOnClickListener(null);
        view2131165371 = null;
        view2131165227.setOnClickListener(null);
        view2131165227 = null;

        // Cleared last, after every listener is removed, so a later unbind hits the check above.
        this.target = null;
    }
}
