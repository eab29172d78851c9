/*
 * Base screen that puts a list fragment from the subclass into fl_container. onCreate either lets
 * the subclass build its own view, or sets getLayoutResId and the toolbar. It then calls
 * onContentReady and adds the result of createFragment on first creation, or picks up the restored
 * fragment after recreation.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.BaseListFragment;

/**
 * 在 fl_container 中承载列表Fragment的页面
 */
public abstract class BaseListActivity<Bean> extends BaseActivity {

    public BaseListFragment<Bean> fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A subclass that returns true from hasCustomView must set a layout containing
        // fl_container in initCustomView, because the fragment is added there next.
        if (hasCustomView()) {
            initCustomView();
        } else {
            setContentView(getLayoutResId());
            initToolbar();
        }
        onContentReady();
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen keeps the fragment the framework restored.
        if (savedInstanceState != null) {
            // The cast assumes the restored fragment is this subclass's list type.
            fragment = (BaseListFragment<Bean>) fm.findFragmentById(R.id.fl_container);
            return;
        }
        fragment = createFragment();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, fragment);
        fragmentTransaction.commit();


    }

    public boolean hasCustomView() {
        return false;
    }

    public void initCustomView() {
    }


    public void onContentReady() {

    }

    public int getLayoutResId() {
        return R.layout.activity_base_list;
    }

    public final BaseListFragment<Bean> getFragment() {
        return this.fragment;
    }

    public abstract BaseListFragment<Bean> createFragment();
}
