// Stand-in for NewbieGuide's HighlightRectF (com.app.hubert.guide.model): a HighLight given by a
// rectangle.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighlightRectF implements HighLight {
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    public HighlightRectF(RectF rectF, Shape shape, int round, RelativeGuide relativeGuide) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    @Override
    public RectF getRectF() {
        return rectF;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
