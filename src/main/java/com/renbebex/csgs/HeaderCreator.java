/*
 * Supplies the default pull-down header for SmartRefreshLayout, using the same primary-on-white
 * colors as the footer and returning a classic header.
 */
package com.renbebex.csgs;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderCreator implements DefaultRefreshHeaderCreator {
    /**
     * Stateless shared instance, registered once by App as the default header creator.
     */
    public static final HeaderCreator INSTANCE = new HeaderCreator();

    @Override
    public final RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "layout");
        layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        // The content does not move while the header is dragged, so the header appears without
        // pushing the list down.
        layout.setEnableHeaderTranslationContent(false);
        return new ClassicsHeader(context);
    }
}
