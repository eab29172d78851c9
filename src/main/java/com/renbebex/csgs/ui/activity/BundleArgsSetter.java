/*
 * Kotlin-style one-argument function object that takes a Bundle, stores the captured message type
 * under "key_msg_type" and returns Unit. MessageDetailActivity hands it to withArguments so its
 * fragment can read the type back.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Writes the message type into a fragment's arguments.
public final class BundleArgsSetter extends Lambda implements Function1 {
    public final int msgType;

    @Override
    public Object invoke(Object o) {
        this.putMsgType((Bundle) o);
        return Unit.INSTANCE;
    }

    public final void putMsgType(Bundle bundle) {
        bundle.putInt("key_msg_type", this.msgType);
    }

    public BundleArgsSetter(int msgType) {
        // Arity 1 matches Function1, so invoke receives exactly one argument, which must be a
        // Bundle or the cast fails.
        super(1);
        this.msgType = msgType;
    }
}
