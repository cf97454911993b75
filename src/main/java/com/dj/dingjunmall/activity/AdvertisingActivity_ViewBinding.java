/*
 * Connects AdvertisingActivity's banner container and close button to a root view. The container
 * is stored on the activity, and clicks on the close view reach its onViewClicked through a
 * debounced listener. unbind clears both and may be called only once.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AdvertisingActivity_ViewBinding<T extends AdvertisingActivity> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the close-button listener, which captures the activity.
     */
    private View view2131165323;

    public AdvertisingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.linearLayoutBanner = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner, "field 'linearLayoutBanner'", LinearLayout.class);
        view2131165323 = Utils.findRequiredView(source, R.id.imageView_close, "method 'onViewClicked'");
        view2131165323.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearLayoutBanner = null;

        view2131165323.setOnClickListener(null);
        view2131165323 = null;

        this.target = null;
    }
}
