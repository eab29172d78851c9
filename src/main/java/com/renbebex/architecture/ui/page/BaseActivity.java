/*
 * Base activity for pages. On create it sets the navigation bar colour and status bar mode,
 * registers the shared NetworkStateManager as a lifecycle observer, and looks up an optional
 * toolbar. The options menu and header helper are wired only when that toolbar exists.
 */
package com.renbebex.architecture.ui.page;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renbebex.architecture.R;
import com.renbebex.architecture.domain.manager.NetworkStateManager;

import lib.architecture.common.page.contract.SharePage;
import lib.architecture.common.ui.header.HeaderHelper;
import app.process.NavBarUtils;
import app.process.ScreenAdapter;

public abstract class BaseActivity extends AppCompatActivity implements SharePage {
    public Toolbar toolbar;
    public TextView titleView;

    @Override
    public Context getPageContext() {
        return this;
    }

    /**
     * Hook called from onCreateOptionsMenu with a helper built from the toolbar, action bar and
     * title view; subclasses override it to set a different mode.
     */
    public void attachHeadHelper(HeaderHelper headHelper) {
        headHelper.setMode(1);
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Subclasses override this to change what onCreate passes to NavBarUtils.setStatusBarEnabled.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NavBarUtils.setColor(this, 0);
        NavBarUtils.setStatusBarEnabled(this, isStatusBarEnabled());
        getLifecycle().addObserver(NetworkStateManager.getInstance());
        // Runs after super.onCreate, which inflates the layout given to the layout constructor.
        // With the no-arg constructor the views do not exist yet, so toolbar stays null unless
        // initToolbar is called again after setContentView.
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.toolbar != null) {
            getMenuInflater().inflate(R.menu.menu_toolbar, menu);
            HeaderHelper helper = new HeaderHelper(this.toolbar, getSupportActionBar(), this.titleView);
            attachHeadHelper(helper);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home sends the page back, but the result still comes from super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Resources getResources() {
        Resources resource = super.getResources();
        // Applied on every call, so each resources lookup passes through ScreenAdapter first.
        ScreenAdapter.adaptWidth(resource, 375);
        return resource;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the String overload, this makes no emptiness check on the resource id.
     */
    public void showToast(@StringRes int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        this.titleView = findViewById(R.id.id_toolbar_title);
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @ContentView
    public BaseActivity(@LayoutRes int layout) {
        super(layout);
    }

    public BaseActivity() {
    }
}
