/*
 * Logger adapter whose output is formatted by the strategy passed as superStrategy; the first
 * strategy is only kept in a public field.
 */
package com.renbebex.csgs;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

public final class FormatLogAdapter extends AndroidLogAdapter {
    public final FormatStrategy formatStrategy;

    public FormatLogAdapter(FormatStrategy formatStrategy, FormatStrategy superStrategy) {
        super(superStrategy);
        this.formatStrategy = formatStrategy;
    }
}
