// Stand-in for SpannableTextView's Slice (com.mpt.android.stv): one styled piece of the text. The
// project's app.view.style.TextStyle (built with its TextStyleBuilder) is the slice it builds.
package com.mpt.android.stv;

public interface Slice {
    String getLabel();

    /** The text size in pixels; 0 keeps the view's size. */
    int getSize();

    int getTextColor();

    int getBackgroundColor();

    /** True when the slice sits on a rounded box of its background colour. */
    boolean hasGravity();

    /** The corner radius of that box, in pixels. */
    int getGravity();
}
