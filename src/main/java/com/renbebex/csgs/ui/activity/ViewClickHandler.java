/*
 * Bound as the cash layout's handler; onClick only reads the id of a non-null view and does
 * nothing else.
 */
package com.renbebex.csgs.ui.activity;

import android.view.View;

import app.core.presenter.ClickHandler;

public final class ViewClickHandler implements ClickHandler {

    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        if (id != null) {
            id.intValue();
        }
    }
}
