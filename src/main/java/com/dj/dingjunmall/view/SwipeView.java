/*
 * Lays out a row view and a button side by side from a single offset, which changes either by a
 * finger drag through ViewDragHelper or by a 200 ms ValueAnimator. Every change passes through
 * setOffset, which re-lays out both children and then updates the open/closed state and the
 * listener. Both children must exist in the inflated XML under the ids item_layout and
 * swipe_delete, since they are looked up once in onFinishInflate and used without null checks.
 */
package com.dj.dingjunmall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dj.dingjunmall.R;

/**
 * Row swiped left to delete. Children: item_layout (row) and swipe_delete (button on the right).
 * Drag left or open() shows it; state calls come from drag or animation, not open()/close()
 */
public class SwipeView extends FrameLayout {
    private View itemLayout = null;
    private View swipeDelete = null;
    private ViewDragHelper viewDragHelper = null;
    /**
     * The running slide, if any; it is cancelled when a new slide starts or a drag begins, so only
     * one source writes the offset at a time.
     */
    private ValueAnimator animator = null;
    /**
     * Width swiped: 0 closed, button width open
     */
    private int offset = 0;
    /**
     * The last reported state, so onOpen and onClose each fire once per change instead of on every
     * frame at an end.
     */
    private boolean isOpen = false;
    private OnSwipeStatusChangeListener onSwipeStatusChangeListener = null;

    public interface OnSwipeStatusChangeListener {
        void onClose(SwipeView swipeView);

        void onOpen(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the only constructor, which requires an AttributeSet as XML inflation
        // supplies.
        viewDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener onSwipeStatusChangeListener) {
        this.onSwipeStatusChangeListener = onSwipeStatusChangeListener;
    }

    public void open() {
        // Reads the button's current width, so a call before the first layout targets 0 and
        // nothing moves.
        slideTo(swipeDelete.getWidth());
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int targetOffset) {
        if (animator != null) animator.cancel();
        // Starts from the current offset, so a slide that interrupts a drag or another slide
        // continues from where the row is.
        animator = ValueAnimator.ofInt(offset, targetOffset);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through setOffset, so animated moves report onSwiping, onOpen
                // and onClose just as drags do.
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // Lays the children out directly instead of requesting a layout, so the move shows on this
        // frame; the status check runs after the new positions are set.
        layoutChildren();
        invalidate();
        updateStatus();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemLayout = findViewById(R.id.item_layout);
        swipeDelete = findViewById(R.id.swipe_delete);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Replaces FrameLayout's placement: the children's sizes still come from FrameLayout's
        // measure, but their positions come only from offset.
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        // For example, width 1080, a 200 px button and offset 120 put the row at -120..960 and the
        // button at 960..1160, partly off the right edge.
        itemLayout.layout(-offset, 0, width - offset, getHeight());
        swipeDelete.layout(width - offset, 0, width - offset + swipeDelete.getMeasuredWidth(), getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a touch becomes a horizontal drag and then takes the event
        // stream away from the children.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returns true to keep receiving the whole gesture, even when no child handled the down
        // event.
        return true;
    }

    private void updateStatus() {
        // The ends must be hit exactly; any value between them reports onSwiping on each change
        // and leaves isOpen unchanged.
        if (offset == 0) {
            if (isOpen) {
                isOpen = false;
                if (onSwipeStatusChangeListener != null) onSwipeStatusChangeListener.onClose(this);
            }
        } else if (offset == swipeDelete.getWidth()) {
            if (!isOpen) {
                isOpen = true;
                if (onSwipeStatusChangeListener != null) onSwipeStatusChangeListener.onOpen(this);
            }
        } else if (onSwipeStatusChangeListener != null) {
            onSwipeStatusChangeListener.onSwiping(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed; both move together because the position callback
            // re-lays out the pair.
            return child == itemLayout || child == swipeDelete;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag even when the touch began
            // on a clickable child.
            return swipeDelete.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Row moves in [-button width, 0], button right of it
            int closedLeft = child == itemLayout ? 0 : getWidth();
            // With width 1080 and a 200 px button, the row's left is held in -200..0 and the
            // button's left in 880..1080.
            return Math.max(closedLeft - swipeDelete.getWidth(), Math.min(left, closedLeft));
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Keep the list off a sideways drag
            getParent().requestDisallowInterceptTouchEvent(true);
            // Stops a running slide so the finger takes over from the current position.
            if (animator != null) animator.cancel();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Turns the dragged child's left edge back into an offset: a row left of -120 gives
            // 120, and a button left of 960 gives 1080 - 960 = 120.
            setOffset((changedView == itemLayout ? 0 : getWidth()) - left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Fling left or past half: open
            boolean open = xvel < 0 || (xvel == 0 && offset > swipeDelete.getWidth() / 2);
            // A fling right always closes; with no fling and a 200 px button the threshold is 100,
            // so offset 120 opens and 80 closes.
            slideTo(open ? swipeDelete.getWidth() : 0);
        }
    }
}
