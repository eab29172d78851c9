/*
 * Builds the default pull-up footer for SmartRefreshLayout: it sets the layout's primary colors to
 * the app color on white and returns a classic footer that stays fixed in front of the content.
 */
package com.renbebex.csgs;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

import kotlin.jvm.internal.Intrinsics;

public final class FooterCreator implements DefaultRefreshFooterCreator {
    /**
     * Stateless shared instance, registered once by App as the default footer creator.
     */
    public static final FooterCreator INSTANCE = new FooterCreator();

    @Override
    public final RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "layout");
        // Both arguments are color resource ids, not color values.
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        ClassicsFooter footer = new ClassicsFooter(context);
        // FixedFront keeps the footer stationary and drawn above the content rather than scrolling
        // with it.
        footer.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront);
        return footer;
    }
}
