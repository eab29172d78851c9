/*
 * A NestedScrollView whose touch scrolling can be switched off through setScrollable; it starts
 * enabled.
 */
package com.renbebex.csgs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class NoScrollNestedScrollView extends NestedScrollView {
    public boolean scrollable;

    public NoScrollNestedScrollView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrollable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.scrollable) {
            return super.onTouchEvent(motionEvent);
        }
        // While disabled, each touch event is returned unhandled without reaching
        // NestedScrollView, so dragging does not scroll; programmatic scrolling does not read the
        // flag.
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
