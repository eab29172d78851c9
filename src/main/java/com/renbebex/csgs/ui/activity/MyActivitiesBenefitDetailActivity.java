/*
 * Detail screen that inflates its layout with data binding, then calls initToolbar. When the
 * header helper is attached, it sets the header title from a string resource after the base class
 * has run.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import lib.architecture.common.ui.header.HeaderHelper;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;

public final class MyActivitiesBenefitDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_my_activites_benefit_detail);
        initToolbar();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = this.getString(R.string.title_activities_benefit_detail);
        headHelper.setTitle(title);
    }
}
