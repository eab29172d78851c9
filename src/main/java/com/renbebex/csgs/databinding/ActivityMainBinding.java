/*
 * Base binding for a layout holding a BottomNavigationView and a WindowInsetsFrameLayout. It keeps
 * only the navigation view as a field and passes the component, root and field count to
 * ViewDataBinding.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbebex.csgs.ui.view.WindowInsetsFrameLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation, WindowInsetsFrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
    }
}
