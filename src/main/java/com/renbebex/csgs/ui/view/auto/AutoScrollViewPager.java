/*
 * Runs auto scroll as a Runnable that reposts itself on the view's message queue. startAutoScroll
 * schedules it, each run moves one page and posts the next run, and stopAutoScroll or detaching
 * removes it.
 */
package com.renbebex.csgs.ui.view.auto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.renbebex.csgs.ui.view.PagingViewPager;

/**
 * A pager that moves to the next page every interval while auto scroll is on. Swiping follows
 * setPagingEnabled, as in PagingViewPager.
 */
public class AutoScrollViewPager extends PagingViewPager {
    public int interval;
    public boolean autoScroll;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Ends the chain without reposting when auto scroll is off, there is no adapter, or
            // there is one page or none. Only startAutoScroll starts it again.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // Wraps from the last page back to the first: with 3 pages, item 2 goes to (2 + 1) % 3
            // = 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Starts (or restarts) moving one page every intervalMillis.
     */
    public void startAutoScroll(int intervalMillis) {
        this.interval = intervalMillis;
        this.autoScroll = true;
        // Dropping any pending run first stops a repeated start from running two chains at once.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, intervalMillis);
    }

    public void stopAutoScroll() {
        this.autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
