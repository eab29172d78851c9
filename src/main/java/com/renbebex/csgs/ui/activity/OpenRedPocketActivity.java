/*
 * Shows the open-red-pocket screen. onCreate sets the layout through data binding and then sets up
 * the toolbar, and attachHeadHelper puts the screen's title on the shared header.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;

import lib.architecture.common.ui.header.HeaderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OpenRedPocketActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_open_red_pocket);
        initToolbar();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        // The base class handles the helper first; the title is then set on it once getString is
        // checked to be non-null.
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_open_red_pocket);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_open_red_pocket)");
        headHelper.setTitle(title);
    }
}
