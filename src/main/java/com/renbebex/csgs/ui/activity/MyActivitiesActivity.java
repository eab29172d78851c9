/*
 * Three-tab pager that shows MyActivitiesFragment under the pending, got and expired labels. Each
 * tab gets its own arguments Bundle with "key_page_type" set to 0, 1 or 2 in that order, which the
 * fragment can use to tell the tabs apart.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import lib.architecture.common.ui.header.HeaderHelper;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.MyActivitiesFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public final class MyActivitiesActivity extends BaseTabActivity {
    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        headHelper.setMode(1);
        String title = this.getString(R.string.title_my_activities);
        headHelper.setTitle(title);
    }

    @Override
    public FragmentPagerItems createTabProvider() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundle args = new Bundle();
        args.putInt("key_page_type", 0);
        creator.add(R.string.my_acti_pending, MyActivitiesFragment.class, args);
        // A fresh Bundle for each tab keeps each tab's page type separate instead of sharing one
        // mutated instance.
        args = new Bundle();
        args.putInt("key_page_type", 1);
        creator.add(R.string.my_acti_got, MyActivitiesFragment.class, args);
        args = new Bundle();
        args.putInt("key_page_type", 2);
        creator.add(R.string.my_acti_expired, MyActivitiesFragment.class, args);
        return creator.create();
    }
}
