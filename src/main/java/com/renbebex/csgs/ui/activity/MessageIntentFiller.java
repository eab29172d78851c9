/*
 * A Kotlin Function1 that copies one message's send type into an Intent each time invoke runs. The
 * MessageBean is held by reference, so its send type is read at call time, not at construction.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;

import com.renbebex.csgs.data.bean.MessageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the tapped message's send type to the detail screen under "key_msg_type".
 */
public final class MessageIntentFiller extends Lambda implements Function1 {
    public final MessageBean bean;

    public final void fillIntent(Intent intent) {
        // A null intent throws here, before any extra is written.
        Intrinsics.checkNotNullParameter(intent, "intent");
        // With an Integer argument, Java picks the Serializable overload, so a null send type is
        // stored as a null extra instead of being unboxed.
        intent.putExtra("key_msg_type", bean.getSendType());
    }

    @Override
    public Object invoke(Object o) {
        fillIntent((Intent) o);
        return Unit.INSTANCE;
    }


    public MessageIntentFiller(MessageBean bean) {
        super(1);
        this.bean = bean;
    }
}
