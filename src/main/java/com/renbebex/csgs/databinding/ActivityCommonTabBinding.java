/*
 * Holds a tab strip and a ViewPager for a tab screen; with no bindable variables, this binding
 * only exposes these two view references, fixed at construction.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityCommonTabBinding extends ViewDataBinding {

    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ActivityCommonTabBinding(Object bindingComponent, View root, int localFieldCount, //
            SmartTabLayout tabLayout, //
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
