/*
 * Main screen that hosts four tab fragments in fl_container and switches between them from a
 * bottom navigation bar. Each fragment is created on its first selection and kept. Switching hides
 * the previous tab and then shows or adds the new one, each in its own transaction. selectedItemId
 * tracks the visible tab and starts at home, which onCreate adds before the listeners are set. A
 * back key press exits only if it comes within two seconds of the previous one.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.process.AppLog;
import app.process.NavBarUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.architecture.ui.page.BaseFragment;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityMainBinding;
import com.renbebex.csgs.ui.fragment.ClientsFragment;
import com.renbebex.csgs.ui.fragment.HomeFragment;
import com.renbebex.csgs.ui.fragment.MineFragment;
import com.renbebex.csgs.ui.fragment.ProjectFragment;

public final class MainActivity
        extends BaseActivity {
    public ActivityMainBinding binding;
    /**
     * Read from the "key_user_new_comer" intent extra in onCreate; 0 when absent. Exposed through
     * getNewComer.
     */
    public int newComer;
    /**
     * Each fragment field stays null until its tab is first shown; home is set in onCreate.
     */
    public HomeFragment homeFragment;
    public ProjectFragment projectFragment;
    public ClientsFragment clientsFragment;
    public MineFragment mineFragment;
    /**
     * elapsedRealtime of the last back press that showed the exit toast; starts at 0.
     */
    public long lastBackPressTime;
    /**
     * Must name the tab whose fragment is currently visible, because hideFragment uses it to hide
     * the old tab before a switch.
     */
    public int selectedItemId = R.id.item_home;

    public final int getNewComer() {
        return this.newComer;
    }

    public final void setupBottomNav(ActivityMainBinding binding) {
        BottomNavigationView bottomNavigation = binding.bottomNavigation;
        // Labels show on every item, not only the selected one.
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem item) {
                String logText;
                // The old id is hidden before selectedItemId is overwritten; reversing these steps
                // would hide the newly chosen tab instead.
                MainActivity.this.hideFragment(MainActivity.this.selectedItemId);
                MainActivity.this.selectedItemId = item.getItemId();
                MainActivity.this.showFragment(item.getItemId());
                boolean handled;
                switch (item.getItemId()) {
                    case R.id.item_clients:
                        logText = "MainActivity#First: clients";
                        AppLog.log(logText);
                        // Only the project tab passes true to NavBarUtils.applyStyle; the other
                        // three pass false.
                        NavBarUtils.applyStyle(MainActivity.this, false);
                        handled = true;
                        break;
                    case R.id.item_home:
                        logText = "MainActivity#First: home";
                        AppLog.log(logText);
                        NavBarUtils.applyStyle(MainActivity.this, false);
                        handled = true;
                        break;
                    case R.id.item_mine:
                        logText = "MainActivity#First: mine";
                        AppLog.log(logText);
                        NavBarUtils.applyStyle(MainActivity.this, false);
                        handled = true;
                        break;
                    case R.id.item_project:
                        logText = "MainActivity#First: project";
                        AppLog.log(logText);
                        NavBarUtils.applyStyle(MainActivity.this, true);
                        handled = true;
                        break;
                    // For an unknown id the previous tab has already been hidden and
                    // selectedItemId updated before false is returned.
                    default:
                        handled = false;
                }

                return handled;
            }
        });
        // Reselecting the current tab goes to the shared listener, which only logs and leaves the
        // fragments unchanged.
        bottomNavigation.setOnNavigationItemReselectedListener(ReselectListener.instance);
    }

    /**
     * Called once from onCreate to put the first tab in place: it adds a new HomeFragment, or
     * shows the one already held.
     */
    public final void initHomeFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HomeFragment frag;
        if (this.homeFragment == null) {
            this.homeFragment = new HomeFragment();
            frag = this.homeFragment;
            transaction.add(R.id.fl_container, frag);
        } else {
            frag = this.homeFragment;
            transaction.show(frag);
        }

        transaction.commit();
    }

    // Adds the tab's fragment on first use, otherwise shows the existing one.
    public final void showFragment(int itemId) {
        // One transaction per call, separate from the hide transaction that hideFragment commits
        // just before.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (itemId) {
            case R.id.item_clients:
                if (this.clientsFragment == null) {
                    this.clientsFragment = new ClientsFragment();
                    transaction.add(R.id.fl_container, this.clientsFragment);
                } else {
                    transaction.show(this.clientsFragment);
                }
                break;
            case R.id.item_home:
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, this.homeFragment);
                } else {
                    transaction.show(this.homeFragment);
                }
                break;
            case R.id.item_mine:
                if (this.mineFragment == null) {
                    this.mineFragment = new MineFragment();
                    transaction.add(R.id.fl_container, this.mineFragment);
                } else {
                    transaction.show(this.mineFragment);
                }
                break;
            case R.id.item_project:
                if (this.projectFragment == null) {
                    this.projectFragment = new ProjectFragment();
                    transaction.add(R.id.fl_container, this.projectFragment);
                } else {
                    transaction.show(this.projectFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    public final void hideFragment(int itemId) {
        BaseFragment fragment = null;
        switch (itemId) {
            case R.id.item_clients:
                fragment = this.clientsFragment;
                break;
            case R.id.item_home:
                fragment = this.homeFragment;
                break;
            case R.id.item_mine:
                fragment = this.mineFragment;
                break;
            case R.id.item_project:
                fragment = this.projectFragment;
                break;
            default:
                break;
        }

        // The fragment is null when that tab was never opened or the id is unknown, and then
        // nothing is committed.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    // Back must be pressed twice within two seconds to leave.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-up events always pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: with the last press at 0, a press at 10000 ms toasts, stores 10000 and
            // consumes the event. A press at 11500 ms differs by 1500, which is not over 2000, so
            // it falls through to super and the activity can close. A gap of exactly 2000 also
            // falls through.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long now = SystemClock.elapsedRealtime();
                if (now - this.lastBackPressTime > 2000) {
                    showToast("再按一次退出程序");
                    this.lastBackPressTime = now;
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // From Android Q on, the activity finishes after any exit transition; older versions use
        // the default back handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.finishAfterTransition();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Intent intent;
        // 0 when the intent or the extra is missing.
        this.newComer = ((intent = this.getIntent()) != null ? intent.getIntExtra("key_user_new_comer", 0) : 0);
        // The home fragment is in place before the bottom nav listener exists, matching the
        // initial selectedItemId.
        this.initHomeFragment();
        this.setupBottomNav(this.binding);
    }

    // Instance state is deliberately not saved.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
