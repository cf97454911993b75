/*
 * Catches any IllegalArgumentException that ViewPager's touch interception throws and reports the
 * event as not intercepted, so the gesture is passed on to the child view instead of crashing.
 */
package com.dj.dingjunmall.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager throws IllegalArgumentException (pointerIndex out of range) on a PhotoView pinch; swallow it
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
