package com.renbebex.csgs.ui.activity;

import android.view.View;

import com.appkit.base.ClickHandler;

public final class ViewClickHandler extends ClickHandler {
    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        if (id != null) {
            id.intValue();
        }
    }
}
