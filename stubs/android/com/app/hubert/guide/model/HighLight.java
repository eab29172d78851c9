// Stand-in for NewbieGuide's HighLight (com.app.hubert.guide.model): an area a guide page leaves
// uncovered, with its shape and the guide layout placed beside it.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public interface HighLight {
    /** The area in window coordinates. */
    RectF getRectF();

    Shape getShape();

    /** The corner radius of a ROUND_RECTANGLE. */
    int getRound();

    RelativeGuide getRelativeGuide();

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
