/*
 * A ViewPager that ignores swipe gestures until setPagingEnabled(true) is called; paging starts
 * disabled, so swiping between pages is off until then.
 */
package com.renbebex.csgs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PagingViewPager extends ViewPager {
    public boolean pagingEnabled;

    public PagingViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pagingEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // The short-circuit skips the superclass entirely while disabled; any exception the
            // superclass throws while intercepting is swallowed and treated as not intercepting.
            return this.pagingEnabled && super.onInterceptTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pagingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
