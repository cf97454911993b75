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
 * 可加一个底部 View 的 GridView，底部 View 独占最后一行。
 * 做法：包一层 Adapter，条目后补空格凑满最后一行，再加一格放底部 View（量成整行宽）
 */
public class GridViewWithHeaderAndFooter extends GridView {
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
     * 只有一个底部 View，须在 setAdapter 之前加
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        footerLayout = new FullWidthLayout(getContext());
        footerLayout.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerData = data;
        footerSelectable = isSelectable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(footerLayout == null || adapter == null ? adapter : new FooterAdapter(adapter));
    }

    @Override
    protected void layoutChildren() {
        // 空格的高度取自同一行的条目，每次布局都重新量
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Space) getChildAt(i).forceLayout();
        }
        super.layoutChildren();
    }

    /**
     * 宽度量成整行（GridView 按量出的宽度摆放子 View）
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridView grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * 补位的空格，高度同它左边的格子，行高才不会被它压低
     */
    private static class Space extends View {
        Space(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            int height = index > 0 ? parent.getChildAt(index - 1).getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class FooterAdapter implements ListAdapter {
        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * 条目加补位空格的格数，即底部 View 的位置
         */
        private int footerPosition() {
            int columns = Math.max(getNumColumns(), 1);
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return footerPosition() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position < adapter.getCount()) return adapter.getItem(position);
            return position == footerPosition() ? footerData : null;
        }

        @Override
        public long getItemId(int position) {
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
            View space = convertView != null ? convertView : new Space(getContext());
            space.forceLayout();
            return space;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getCount()) return adapter.getItemViewType(position);
            return adapter.getViewTypeCount() + (position == footerPosition() ? 1 : 0);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < adapter.getCount()) return adapter.isEnabled(position);
            return position == footerPosition() && footerSelectable;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
