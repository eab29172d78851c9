package app.ui.dropdown.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller that scales the duration of every started scroll by a factor.
 */
public class ScaledScroller extends Scroller {

    /**
     * The Scale Factor.
     */
    public double scaleFactor = 1;

    /**
     * Instantiates a new scaled scroller.
     *
     * @param context the context in which to operate
     * @param interpolator an Interpolator
     */
    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Sets the scale factor.
     *
     * @param scaleFactor - the factor by which to scale the scroll duration
     */
    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Only startScroll is scaled; fling is left untouched.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A factor of 2.0 turns a 250 ms scroll into 500 ms. The product is truncated, so 0.5 on 3
        // ms gives 1 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
