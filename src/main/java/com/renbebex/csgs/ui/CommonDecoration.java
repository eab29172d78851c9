/*
 * Item decoration that gives a RecyclerView's first, middle and last items separate pixel insets,
 * converted from dp, so the list can have its own top and bottom padding apart from the gap
 * between items.
 */
package com.renbebex.csgs.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.process.ScreenAdapter;

public class CommonDecoration extends RecyclerView.ItemDecoration {

    public Rect firstRect;
    public Rect lastRect;
    public Rect middleRect;

    //@param left 距离左边距，单位dp
    //@param top Item距离上边距，单位dp
    //@param right 距离右边距
    //@param bottom Item间距，单位dp
    public CommonDecoration(int firstTop, int left, int top, int right, int bottom, int lastBottom) {
        // Each Rect holds the left, top, right and bottom insets. The first item uses firstTop
        // above it, and the last item uses lastBottom below it. For example, firstTop 16 and top 8
        // give 16dp above item 0 and 8dp above every other item.
        firstRect = new Rect(ScreenAdapter.dpToPx(left), ScreenAdapter.dpToPx(firstTop), ScreenAdapter.dpToPx(right), ScreenAdapter.dpToPx(bottom));
        middleRect = new Rect(ScreenAdapter.dpToPx(left), ScreenAdapter.dpToPx(top), ScreenAdapter.dpToPx(right), ScreenAdapter.dpToPx(bottom));
        lastRect = new Rect(ScreenAdapter.dpToPx(left), ScreenAdapter.dpToPx(top), ScreenAdapter.dpToPx(right), ScreenAdapter.dpToPx(lastBottom));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);


        Rect rect;

        if (position == 0) {
            if (firstRect == null) {
                return;
            }
            rect = firstRect;
        } else {
            // A list with one item matches position 0 first, so that item gets firstRect and never
            // lastBottom.
            int count = parent.getAdapter().getItemCount();
            if (position == count - 1) {
                if (lastRect == null) {
                    return;
                }
                rect = lastRect;
            } else {
                if (middleRect == null) {
                    return;
                }
                rect = middleRect;
            }
        }

        outRect.set(rect);
    }

}
