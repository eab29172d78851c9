package com.renbebex.csgs;

import android.content.Context;

import h.p.a.b.b.a;
import h.p.a.b.d.a.c;
import h.p.a.b.d.a.f_2;
import h.p.a.b.d.c.b;

import k.y.d.j_2;

public final class FooterCreator implements b {
    /**
     * Registered once in App as the default footer creator.
     */
    public static final FooterCreator INSTANCE = new FooterCreator();

    @Override
    public final c a(Context context, f_2 layout) {
        j_2.e(context, "context");
        j_2.e(layout, "layout");
        layout.a(R.color.colorPrimary, 17170443);
        // A new footer is built on every call, so nothing is shared between layouts.
        h.p.a.b.a.b<a> footer = new a(context);
        footer.u(h.p.a.b.d.b.c.d);
        return (c)footer;
    }
}
