/*
 * Grows a Rect outward into a RectF by moving each edge. For example, Rect(10, 10, 20, 20) with
 * delta 2 gives RectF(8, 8, 22, 22), and a negative delta shrinks it.
 */
package app.common.ui;

import android.graphics.Rect;
import android.graphics.RectF;

public final class RectResizeKt {
    public static final RectF resize(Rect rect, float delta) {
        return new RectF(
                rect.left - delta,
                rect.top - delta,
                rect.right + delta,
                rect.bottom + delta
        );
    }

    public static final RectF resize(Rect rect, float deltaX, float deltaY) {
        return new RectF(
                rect.left - deltaX,
                rect.top - deltaY,
                rect.right + deltaX,
                rect.bottom + deltaY
        );
    }
}
