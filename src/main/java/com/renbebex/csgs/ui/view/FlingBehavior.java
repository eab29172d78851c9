/*
 * An AppBarLayout behavior that remembers whether the last nested pre-scroll moved down and uses
 * that to steer the next fling. onNestedPreScroll records the direction from dy. onNestedFling
 * then flips the vertical velocity when its sign disagrees with that record. It reports the fling
 * as consumed whenever the resulting velocity is negative.
 */
package com.renbebex.csgs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 记录滑动的方向为上一次的值，
 * 重写{@link #onNestedFling(CoordinatorLayout, AppBarLayout, View, float, float, boolean)}方法，
 * 如果本次和上一次的方向不同，方向相反为Y轴方向的速度值要变为负数，
 * 控制下拉列表在速度反向的时候快速关闭
 *
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * 上一次是否向下滑动
     */
    public boolean lastScrollDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        /// 如果本次和上一次的方向不同，方向相反为Y轴方向的速度值要变为负数
        if ((velocityY > 0 && !lastScrollDown) || (velocityY < 0 && lastScrollDown)) {
            // For example, a velocityY of 1200 after an upward last scroll (lastScrollDown false)
            // becomes -1200, so the fling is treated as consumed.
            velocityY = velocityY * -1;
        }
        /// 控制下拉列表在速度反向的时候快速关闭
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, velocityY < 0 || consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // The direction is stored after delegating; a dy of zero records the scroll as not
        // downward.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        /// 记录这次是否向下滚动
        lastScrollDown = dy > 0;
    }
}
