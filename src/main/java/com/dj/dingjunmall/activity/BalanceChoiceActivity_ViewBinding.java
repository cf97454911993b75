/*
 * Connects BalanceChoiceActivity's balance text, amount field and custom-amount panel to a root
 * view. It routes clicks from the six preset amounts, the other and no options, and the confirm
 * button to the single onViewClicked handler, which tells them apart by view id. Each clickable
 * view is kept in its own field so unbind can detach its listener; unbind then nulls every field
 * and can run only once.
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

public class BalanceChoiceActivity_ViewBinding<T extends BalanceChoiceActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, each set in the constructor and cleared in unbind; adding a
     * click target needs a field, a lookup with a listener here, and a matching pair of lines in
     * unbind.
     */
    private View view2131165539;
    private View view2131165540;
    private View view2131165541;
    private View view2131165542;
    private View view2131165543;
    private View view2131165544;
    private View view2131165594;
    private View view2131165592;
    private View view2131165224;

    public BalanceChoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these views fails at bind time rather than later inside onViewClicked.
        target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
        target.editTextBalance = Utils.findRequiredViewAsType(source, R.id.editText_balance, "field 'editTextBalance'", EditText.class);
        target.linearLayoutOther = Utils.findRequiredViewAsType(source, R.id.linearLayout_other, "field 'linearLayoutOther'", LinearLayout.class);
        view2131165539 = Utils.findRequiredView(source, R.id.textView_100, "method 'onViewClicked'");
        // The debouncing listener ignores clicks that come in quick succession after one it has
        // just passed on, so a double tap on a preset does not call onViewClicked twice.
        view2131165539.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165540 = Utils.findRequiredView(source, R.id.textView_200, "method 'onViewClicked'");
        view2131165540.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165541 = Utils.findRequiredView(source, R.id.textView_300, "method 'onViewClicked'");
        view2131165541.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165542 = Utils.findRequiredView(source, R.id.textView_400, "method 'onViewClicked'");
        view2131165542.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165543 = Utils.findRequiredView(source, R.id.textView_500, "method 'onViewClicked'");
        view2131165543.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165544 = Utils.findRequiredView(source, R.id.textView_600, "method 'onViewClicked'");
        view2131165544.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165594 = Utils.findRequiredView(source, R.id.textView_other, "method 'onViewClicked'");
        view2131165594.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2131165592 = Utils.findRequiredView(source, R.id.textView_no, "method 'onViewClicked'");
        view2131165592.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Confirm goes to the same handler as the presets; it is the only path that reads
        // editTextBalance.
        view2131165224 = Utils.findRequiredView(source, R.id.button_confirm, "method 'onViewClicked'");
        view2131165224.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so that the null check and the field clears below all work on one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewBalance = null;
        target.editTextBalance = null;
        target.linearLayoutOther = null;

        // Listeners are removed before the fields are nulled, since each anonymous listener holds
        // the activity.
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

        // Clearing target last marks the binding as spent, so a later unbind throws.
        this.target = null;
    }
}
