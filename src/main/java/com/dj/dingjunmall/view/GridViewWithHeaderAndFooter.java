/*
 * Gives a GridView one footer by wrapping whatever adapter is passed to setAdapter. The wrapper
 * reads the footer frame, its data and the selectable flag from this class's fields on every call.
 * The overridden layoutChildren keeps the padding blanks re-measured so their height follows their
 * row. addFooterView has to come before setAdapter, because only setAdapter builds the wrapper.
 */
package com.dj.dingjunmall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView with a footer View on a row of its own.
 * Wraps the Adapter: blanks fill the last row, then a row-wide cell holds the footer
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * null means no footer, and setAdapter then passes the adapter through unwrapped.
     */
    private FrameLayout footerLayout = null;
    private Object footerData = null;
    private boolean footerSelectable = false;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * One footer; add before setAdapter
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        // A second call replaces the frame, data and flag; an adapter that is already wrapped
        // returns the new frame, since the wrapper reads the field each time.
        footerLayout = new FullWidthLayout(getContext());
        footerLayout.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerData = data;
        footerSelectable = isSelectable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed straight through, so clearing the grid works, and without a
        // footer the grid uses the caller's adapter unchanged.
        super.setAdapter(footerLayout == null || adapter == null ? adapter : new FooterAdapter(adapter));
    }

    @Override
    protected void layoutChildren() {
        // Blanks take their row's height at each layout
        for (int i = 0; i < getChildCount(); i++) {
            // forceLayout makes the next measure pass run Space.onMeasure again instead of keeping
            // a stale height.
            if (getChildAt(i) instanceof Space) getChildAt(i).forceLayout();
        }
        super.layoutChildren();
    }

    /**
     * Measured row-wide (GridView lays out so)
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridView grid = GridViewWithHeaderAndFooter.this;
            // Ignores the column-sized width spec GridView passes and uses the grid's width inside
            // its padding, EXACTLY; for example, 1080 px with 24 px padding on each side gives
            // 1032.
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Blank as high as the cell to its left, so the row keeps its height
     */
    private static class Space extends View {
        Space(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The parent is the grid, so the child just before this one is the cell to its left; a
            // blank after another blank copies that blank's height, which came from the last item.
            // Index 0 gives height 0.
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            int height = index > 0 ? parent.getChildAt(index - 1).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class FooterAdapter implements ListAdapter {
        /**
         * The caller's adapter; every position below its count maps straight to it.
         */
        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Items plus blanks: the footer's place
         */
        private int footerPosition() {
            // A column count below 1 is treated as 1, so the division never uses zero or a
            // negative.
            int columns = Math.max(getNumColumns(), 1);
            // Rounds the item count up to whole rows: 7 items in 3 columns gives (7 + 2) / 3 * 3 =
            // 9, so positions 7 and 8 are blanks and 9 is the footer; 6 items gives 6 and no
            // blanks.
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // One extra position for the footer: 7 items in 3 columns gives 10 positions, and 0
            // items gives 1, the footer alone.
            return footerPosition() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position < adapter.getCount()) return adapter.getItem(position);
            // Blanks return null; the footer position returns the data given to addFooterView.
            return position == footerPosition() ? footerData : null;
        }

        @Override
        public long getItemId(int position) {
            // Blanks and the footer share the id -1.
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) return adapter.getView(position, convertView, parent);
            if (position == footerPosition()) return footerLayout;
            // A recycled view offered here comes from another blank, because blanks have their own
            // view type, so it can be reused as a Space.
            View space = convertView != null ? convertView : new Space(getContext());
            // Marks the blank so its height is measured again against its new left neighbour.
            space.forceLayout();
            return space;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getCount()) return adapter.getItemViewType(position);
            // Inner types keep 0 to n-1, blanks take n and the footer n+1, where n is the inner
            // type count; this is why getViewTypeCount adds 2.
            return adapter.getViewTypeCount() + (position == footerPosition() ? 1 : 0);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public boolean isEmpty() {
            // Follows the inner adapter only, so the grid counts as empty whenever there are no
            // items, footer or not.
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because blanks are never enabled, which makes the grid ask isEnabled for each
            // position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < adapter.getCount()) return adapter.isEnabled(position);
            // Blanks are never clickable, and the footer is clickable only when it was added as
            // selectable.
            return position == footerPosition() && footerSelectable;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the inner adapter, so its notifyDataSetChanged makes the grid call
            // getCount again, which moves the blanks and footer to match the new item count.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
