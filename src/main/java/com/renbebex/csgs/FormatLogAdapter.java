package com.renbebex.csgs;

import h.n.a.a;
import h.n.a.b;

public final class FormatLogAdapter extends a {
    public final b formatStrategy;

    /**
     * App passes the same strategy object for both arguments.
     */
    public FormatLogAdapter(b formatStrategy, b superStrategy) {
        super(superStrategy);
        this.formatStrategy = formatStrategy;
    }
}
