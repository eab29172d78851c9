/*
 * About screen that shows the app's version name from ApkInstaller, sets the header title from a
 * string resource, and makes two policy text views respond to taps on their links.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.process.ApkInstaller;
import lib.architecture.common.ui.header.HeaderHelper;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityAboutBinding;

public final class AboutActivity extends BaseActivity {

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates and sets the layout in one step, so views are read from its fields
        // instead of being looked up by id.
        ActivityAboutBinding db = DataBindingUtil.setContentView(this, R.layout.activity_about);
        initToolbar();
        TextView tvVersion = db.tvVersion;
        StringBuilder sbVersion = new StringBuilder();
        sbVersion.append("VERSION ").append(ApkInstaller.getVersionName());

        tvVersion.setText(sbVersion.toString());

        //最好要加上，点击监听，不然不能跳转
        db.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        db.tvPolicy2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The header title is set after the base class has handled the helper.
     */
    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_about);
        headHelper.setTitle(title);
    }
}
