// Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide.model): a guide layout placed on
// one side (Gravity.LEFT, TOP, RIGHT or BOTTOM) of its highlight; offsetMargin may adjust where.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    /**
     * NewbieGuide can also take a padding that is added between the highlight and the layout; this
     * stub has none, so the layout is placed flush against the highlight.
     */
    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** Inflates the layout into the page, beside the highlight. */
    public void addGuideView(FrameLayout page, int width, int height, RectF highlight) {
        View view = LayoutInflater.from(page.getContext()).inflate(layout, page, false);
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                info.gravity = Gravity.END | Gravity.TOP;
                info.rightMargin = (int) (width - highlight.left);
                info.topMargin = (int) highlight.top;
                break;
            case Gravity.RIGHT:
                info.gravity = Gravity.START | Gravity.TOP;
                info.leftMargin = (int) highlight.right;
                info.topMargin = (int) highlight.top;
                break;
            case Gravity.TOP:
                info.gravity = Gravity.START | Gravity.BOTTOM;
                info.leftMargin = (int) highlight.left;
                info.bottomMargin = (int) (height - highlight.top);
                break;
            default:
                info.gravity = Gravity.START | Gravity.TOP;
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) highlight.bottom;
                break;
        }
        offsetMargin(info, page, view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams());
        params.gravity = info.gravity;
        params.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin);
        page.addView(view, params);
    }

    /** Override to move the guide layout; the margins are in the page's coordinates. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }
}
