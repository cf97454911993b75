/*
 * Connects CodeActivity's code field and activate button to a root view. The field is stored on
 * the activity, and button clicks reach its onViewClicked through a debounced listener. unbind
 * clears both and may run only once.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the button listener, which holds the activity.
     */
    private View view2131165222;

    public CodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editTextActivate = Utils.findRequiredViewAsType(source, R.id.editText_activate, "field 'editTextActivate'", EditText.class);
        view2131165222 = Utils.findRequiredView(source, R.id.button_activate, "method 'onViewClicked'");
        view2131165222.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Thrown on a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editTextActivate = null;

        view2131165222.setOnClickListener(null);
        view2131165222 = null;

        this.target = null;
    }
}
