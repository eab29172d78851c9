package com.renbebex.csgs;

import android.content.Context;

import h.p.a.b.c.a;
import h.p.a.b.d.a.d;
import h.p.a.b.d.a.f_2;
import h.p.a.b.d.c.c;

import k.y.d.j_2;

public final class HeaderCreator implements c {
    /**
     * Registered once in App as the default header creator.
     */
    public static final HeaderCreator INSTANCE = new HeaderCreator();

    @Override
    public final d a(Context context, f_2 layout) {
        j_2.e(context, "context");
        j_2.e(layout, "layout");
        // Uses the same layout arguments as FooterCreator.
        layout.a(R.color.colorPrimary, 17170443);
        layout.b(false);
        return new a(context);
    }
}
