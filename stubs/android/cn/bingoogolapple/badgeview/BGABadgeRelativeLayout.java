// Stand-in for the BGA badge view's BGABadgeRelativeLayout (cn.bingoogolapple.badgeview): a
// RelativeLayout that draws a red text badge at its top right corner while one is shown.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Ignores badge attributes given in XML and always draws a red badge with white 10sp text. It has
 * no point badge and no drag to dismiss, unlike the BGA library's view.
 */
public class BGABadgeRelativeLayout extends RelativeLayout implements BGABadgeable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private String badgeText;

    public BGABadgeRelativeLayout(Context context) {
        this(context, null);
    }

    public BGABadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    public void showTextBadge(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
    }

    @Override
    public void hiddenBadge() {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeText == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + margin;
        float width = Math.max(height, paint.measureText(badgeText) + margin * 2);
        RectF badge = new RectF(getWidth() - margin - width, margin, getWidth() - margin, margin + height);
        paint.setColor(Color.RED);
        canvas.drawRoundRect(badge, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(badgeText, badge.centerX() - paint.measureText(badgeText) / 2, badge.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
