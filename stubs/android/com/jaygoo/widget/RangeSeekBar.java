// Stand-in for RangeSeekBar (com.jaygoo.widget): a horizontal bar with two thumbs that pick a
// range between its minimum and maximum (layout attributes app:rsb_min and app:rsb_max, 0 and 100
// by default); the dragged thumb shows its value above it.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener listener;
    /** The thumb being dragged: null, or true for the left one. */
    private Boolean dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the thumb size and the indicator text size are fixed, while RangeSeekBar
        // takes its sizes from layout attributes.
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // In this stub only rsb_min and rsb_max are read, matched by attribute name in any
        // namespace and passed as raw strings to Float.parseFloat, so a resource reference is not
        // resolved; RangeSeekBar reads these and its other rsb_ attributes, such as its mode and
        // colors, through a styled TypedArray.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("rsb_min".equals(attrs.getAttributeName(i))) {
                min = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                max = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        leftValue = min;
        rightValue = max;
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves both thumbs, each kept within the range and the left one not past the right one. */
    public void setProgress(float leftValue, float rightValue) {
        this.rightValue = Math.max(min, Math.min(max, rightValue));
        this.leftValue = Math.max(min, Math.min(this.rightValue, leftValue));
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + paint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - left();
    }

    private float xOf(float value) {
        return left() + trackWidth() * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + trackWidth(), y, paint);
        paint.setColor(0xffff6b35);
        canvas.drawLine(leftX, y, rightX, y, paint);
        canvas.drawCircle(leftX, y, thumbRadius, paint);
        canvas.drawCircle(rightX, y, thumbRadius, paint);
        if (dragging != null) {
            float value = dragging ? leftValue : rightValue;
            String text = indicatorFormat != null ? indicatorFormat.format(value) : String.valueOf(value);
            float x = dragging ? leftX : rightX;
            canvas.drawText(text, x - paint.measureText(text) / 2, y - thumbRadius * 1.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackWidth() <= 0) {
            return false;
        }
        float value = min + (max - min) * (event.getX() - left()) / trackWidth();
        value = Math.max(min, Math.min(max, value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - leftValue) <= Math.abs(value - rightValue) && value <= rightValue;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) {
                    return false;
                }
                if (dragging) {
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                if (listener != null) {
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                break;
            default:
                if (dragging != null && listener != null) {
                    listener.onStopTrackingTouch(this, dragging);
                }
                dragging = null;
                break;
        }
        invalidate();
        return true;
    }
}
