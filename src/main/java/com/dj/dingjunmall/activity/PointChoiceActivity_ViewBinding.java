/*
 * Connects PointChoiceActivity to its inflated layout. It fills the activity's three view fields
 * and sends clicks from nine views (six fixed amounts, "other", "no" and the confirm button) to
 * onViewClicked. Each clickable view is also kept in a field of its own. That lets unbind later
 * detach every listener, null the activity's fields and drop the target. Binding happens once, in
 * the constructor. After unbind, the object cannot be reused, and a second unbind throws.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class PointChoiceActivity_ViewBinding<T extends PointChoiceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, so its null value marks an already cleared binding.
     */
    protected T target;

    /**
     * Each clickable view is remembered here only so unbind can remove its listener; the activity
     * never reads these fields.
     */
    private View view2131165539;
    private View view2131165540;
    private View view2131165541;
    private View view2131165542;
    private View view2131165543;
    private View view2131165544;
    private View view2131165594;
    private View view2131165592;

    /**
     * Required lookups fail when an id is absent from source, and the quoted text names the field
     * or method in that error, so a layout missing any of these ids cannot be bound at all.
     */
    public PointChoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view before it is copied into its own field.
        View view;
        target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
        target.editTextPoint = Utils.findRequiredViewAsType(source, R.id.editText_point, "field 'editTextPoint'", EditText.class);
        target.linearLayoutOther = Utils.findRequiredViewAsType(source, R.id.linearLayout_other, "field 'linearLayoutOther'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.textView_100, "method 'onViewClicked'");
        view2131165539 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nine listeners make the same call; onViewClicked tells the sources apart by
                // the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_200, "method 'onViewClicked'");
        view2131165540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_300, "method 'onViewClicked'");
        view2131165541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_400, "method 'onViewClicked'");
        view2131165542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_500, "method 'onViewClicked'");
        view2131165543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_600, "method 'onViewClicked'");
        view2131165544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view only reveals the input row in onViewClicked, yet it is wired the same way as
        // the amount buttons.
        view = Utils.findRequiredView(source, R.id.textView_other, "method 'onViewClicked'");
        view2131165594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_no, "method 'onViewClicked'");
        view2131165592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The confirm button is stored in the field declared at the end of the class, which Java
        // allows because field order does not matter for use inside methods.
        view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onViewClicked'");
        view2131165224 = view;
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
        // Guards against a second call, which would otherwise hit null fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewPoint = null;
        target.editTextPoint = null;
        target.linearLayoutOther = null;


        // The anonymous listeners capture target, so clearing them keeps the views from holding
        // the activity after unbind.
        view2131165539.setOnClickListener(null);
        view2131165539 = null;
        view2131165540.setOnClickListener(null);
        view2131165540 = null;
        view2131165541.setOnClickListener(null);
        view2131165541 = null;
        view2131165542.setOnClickListener(null);
        view2131165542 = null;
        view2131165543.setOnClickListener(null);
        view2131165543 = null;
        view2131165544.setOnClickListener(null);
        view2131165544 = null;
        view2131165594.setOnClickListener(null);
        view2131165594 = null;
        view2131165592.setOnClickListener(null);
        view2131165592 = null;
        view2131165224.setOnClickListener(null);
        view2131165224 = null;


        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }

    private View view2131165224;
}
