// Stand-in for SpannableTextView (com.mpt.android.stv): a TextView whose text is built from the
// slices added to it, each a span of its own size and colour, a boxed slice drawn on a rounded
// box of its background colour.
package com.mpt.android.stv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextView extends TextView {
    private final List<Slice> slices = new ArrayList<>();

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        slices.clear();
        setText("");
    }

    public void addSlice(Slice slice) {
        slices.add(slice);
    }

    public void removeSlice(int index) {
        slices.remove(index);
    }

    /** Sets the text from the slices added so far. */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Slice slice : slices) {
            SpannableString text = new SpannableString(slice.getLabel());
            int end = text.length();
            if (slice.hasGravity()) {
                text.setSpan(new BoxSpan(slice), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.setSpan(new ForegroundColorSpan(slice.getTextColor()), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (slice.getSize() > 0) {
                    text.setSpan(new AbsoluteSizeSpan(slice.getSize()), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            builder.append(text);
        }
        setText(builder);
    }

    /** Draws a slice's text on a rounded box of its background colour. */
    private static final class BoxSpan extends ReplacementSpan {
        private final Slice slice;

        BoxSpan(Slice slice) {
            this.slice = slice;
        }

        private void style(Paint paint) {
            if (slice.getSize() > 0) {
                paint.setTextSize(slice.getSize());
            }
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint own = new Paint(paint);
            style(own);
            if (fm != null) {
                own.getFontMetricsInt(fm);
            }
            return Math.round(own.measureText(text, start, end) + slice.getGravity() * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint own = new Paint(paint);
            style(own);
            float radius = slice.getGravity();
            float width = own.measureText(text, start, end) + radius * 2;
            own.setColor(slice.getBackgroundColor());
            canvas.drawRoundRect(new RectF(x, y + own.ascent(), x + width, y + own.descent()), radius, radius, own);
            own.setColor(slice.getTextColor());
            canvas.drawText(text, start, end, x + radius, y, own);
        }
    }
}
