/*
 * A Kotlin Function1 that writes a contract's id and title into an Intent. Both values are
 * captured at construction and are written again each time invoke is called with an intent.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Puts the contract id and title into the detail intent. These keys must match the ones
 * MyContractDetailActivity reads.
 */
public final class ContractExtrasFiller extends Lambda implements Function1 {
    public final String id;
    public final String title;

    public final void fillIntent(Intent intent) {
        // A null intent throws here, naming the parameter "it", and no extra is written.
        Intrinsics.checkNotNullParameter(intent, "it");
        intent.putExtra("key_contract_id", id);
        intent.putExtra("key_contract_title", title);
    }

    /**
     * Function1 entry point that startActivity uses to fill the intent. It always returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        fillIntent((Intent) o);
        return Unit.INSTANCE;
    }

    public ContractExtrasFiller(String id, String title) {
        // Arity 1 matches the single intent argument that invoke takes.
        super(1);
        this.id = id;
        this.title = title;
    }
}
