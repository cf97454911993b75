/*
 * Binds AddressMeListActivity's swipe-refresh layout and list view from a root view, and routes
 * clicks on the add text view to the activity's onViewClicked. The constructor looks up each view
 * and fails if one is absent; unbind undoes every assignment and may run only once per binding.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class AddressMeListActivity_ViewBinding<T extends AddressMeListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener installed in the constructor.
     */
    private View view2131165547;

    public AddressMeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // The description string only labels the error raised when the view is missing from the
        // layout.
        view2131165547 = Utils.findRequiredView(source, R.id.textView_add, "method 'onViewClicked'");
        view2131165547.setOnClickListener(new DebouncingOnClickListener() {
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

        target.swipeRefreshLayout = null;
        target.listView = null;

        view2131165547.setOnClickListener(null);
        view2131165547 = null;

        this.target = null;
    }
}
