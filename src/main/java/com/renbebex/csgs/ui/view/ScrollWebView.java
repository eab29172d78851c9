/*
 * A WebView that reports scroll offsets to a single ScrollChangeListener on every API level. Below
 * Android M, the onScrollChanged override forwards each change itself. From M on,
 * setOnScrollChangeListener registers a platform listener that forwards to the stored field
 * instead. Each change is therefore delivered by only one of the two paths.
 */
package com.renbebex.csgs.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import java.util.Objects;

public final class ScrollWebView extends WebView {
    public ScrollChangeListener scrollChangeListener;

    public ScrollWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.webViewStyle);
    }

    public ScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Read into a local so the null check and the call see the same listener.
            ScrollChangeListener scrollChangeListener = this.scrollChangeListener;
            if (Objects.nonNull(scrollChangeListener)) {
                scrollChangeListener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }

    public final void setOnScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
        // The field is stored on all levels, so passing null stops delivery; on M and later the
        // platform listener stays installed but finds the field null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ScrollChangeListener scrollChangeListener = ScrollWebView.this.scrollChangeListener;
                    if (Objects.nonNull(scrollChangeListener)) {
                        scrollChangeListener.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                }
            });
        }
    }

    public interface ScrollChangeListener {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
