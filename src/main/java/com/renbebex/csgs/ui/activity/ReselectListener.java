/*
 * Stateless listener that MainActivity registers for reselection of the current bottom navigation
 * item. It only writes a log line naming the tab and changes no fragments; unknown ids are
 * ignored.
 */
package com.renbebex.csgs.ui.activity;

import android.view.MenuItem;

import app.process.AppLog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbebex.csgs.R;

public final class ReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * It holds no state, so one shared instance serves every MainActivity.
     */
    public static final ReselectListener instance = new ReselectListener();

    @Override
    public final void onNavigationItemReselected(MenuItem it) {
        String logText;
        switch (it.getItemId()) {
            case R.id.item_clients:
                logText = "MainActivity#onCreate: clients";
                AppLog.log(logText);
                break;
            case R.id.item_home:
                logText = "MainActivity#onCreate: home";
                AppLog.log(logText);
                break;
            case R.id.item_mine:
                logText = "MainActivity#onCreate: mine";
                AppLog.log(logText);
                break;
            case R.id.item_project:
                logText = "MainActivity#onCreate: project";
                AppLog.log(logText);
        }

    }
}
