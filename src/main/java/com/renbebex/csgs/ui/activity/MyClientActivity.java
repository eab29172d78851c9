/*
 * Builds a tabbed client list screen with four tabs that all show MyClientFragment, and a header
 * whose search icon opens MyClientSearchActivity. The tabs differ only by the key_client_page_type
 * string in their arguments.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.MyClientFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import lib.architecture.common.ui.header.HeaderClickListener;
import lib.architecture.common.ui.header.HeaderHelper;

public final class MyClientActivity extends BaseTabActivity {
    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public FragmentPagerItems createTabProvider() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // Each tab gets its own Bundle so the four fragments never share arguments; tab order
        // follows the add calls, from "1" to "4".
        Bundle unVisitArgs = new Bundle();
        unVisitArgs.putString("key_client_page_type", "1");
        creator.add(R.string.client_tab_un_visit, MyClientFragment.class, unVisitArgs);
        Bundle visitedArgs = new Bundle();
        visitedArgs.putString("key_client_page_type", "2");
        creator.add(R.string.client_tab_visited, MyClientFragment.class, visitedArgs);
        Bundle expiredArgs = new Bundle();
        expiredArgs.putString("key_client_page_type", "3");
        creator.add(R.string.client_tab_expired, MyClientFragment.class, expiredArgs);
        Bundle dealArgs = new Bundle();
        dealArgs.putString("key_client_page_type", "4");
        creator.add(R.string.client_tab_deal, MyClientFragment.class, dealArgs);
        return creator.create();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        headHelper.setMode(2);
        String title = this.getString(R.string.title_my_client);
        headHelper.setTitle(title);
        headHelper.setRightIcon(R.drawable.ic_menu_search);
        // The listener registered under id 1 starts MyClientSearchActivity.
        headHelper.setClickListener(1, new HeaderClickListener() {
            @Override
            public void onClick() {
                // MyClientActivity.this is needed because plain this inside the anonymous class is
                // the listener, not a Context.
                startActivity(new Intent(MyClientActivity.this, MyClientSearchActivity.class));
            }
        });
    }
}
