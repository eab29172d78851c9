/*
 * Wraps the login result as a one-argument function over an Intent, so the code that starts the
 * main screen can apply it to the intent it builds.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.content.Intent;

import com.renbebex.csgs.data.bean.LoginBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the first-login flag to the intent that starts the main screen.
 */
public final class LoginIntentExtras extends Lambda<Unit> implements Function1<Intent, Unit> {
    public final LoginBean loginBean;


    public LoginIntentExtras(LoginBean bean) {
        super(1);
        this.loginBean = bean;
    }

    public final void putNewComerFlag(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The extra is whatever getLoginFirst returns, stored under key_user_new_comer.
        it.putExtra("key_user_new_comer", loginBean.getLoginFirst());
    }

    @Override
    public Unit invoke(Intent it) {
        // Under the Function1 contract, invoke writes the extra and returns Unit.
        putNewComerFlag(it);
        return Unit.INSTANCE;
    }
}
