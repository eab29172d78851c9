/*
 * A WebView subclass that adds only the two-argument constructor the layout inflater calls.
 */
package com.renbebex.csgs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows a project's 720° panorama (fragment_project_720).
 */
public final class HouseWebView extends WebView {

    public HouseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
