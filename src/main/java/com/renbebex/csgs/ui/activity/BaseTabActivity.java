/*
 * Base screen with a tab strip over a view pager. onCreate sets the common tab layout and the
 * toolbar, then adds an adapter built from the pages that the subclass's createTabProvider
 * returns.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityCommonTabBinding;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

public abstract class BaseTabActivity extends BaseActivity {
    public FragmentStatePagerItemAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCommonTabBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_tab);
        initToolbar();
        setupViewPager(binding);
    }

    public abstract FragmentPagerItems createTabProvider();

    public final void setupViewPager(ActivityCommonTabBinding binding) {

        // The state pager adapter keeps its fragments in the activity's fragment manager. The tab
        // layout is bound only after the adapter is set, so it sees the pages.
        pagerAdapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), createTabProvider());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

}
