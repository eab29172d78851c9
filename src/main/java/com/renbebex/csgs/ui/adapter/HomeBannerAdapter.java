/*
 * Pages home banner fragments in an endless loop. getCount reports Integer.MAX_VALUE whenever
 * activities exist, and getItem folds the large page index back into the list through
 * getRealPosition. Each page is a new HomeBannerFragment that receives its activity through the
 * arguments bundle. getCount stays 0 until setActivities supplies a non-empty list.
 */
package com.renbebex.csgs.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.renbebex.csgs.data.bean.ActivityBean;
import com.renbebex.csgs.ui.fragment.HomeBannerFragment;

import java.util.Collections;
import java.util.List;

public  final class HomeBannerAdapter extends FragmentStatePagerAdapter {
    public List<ActivityBean>activities;

    public HomeBannerAdapter(FragmentManager fm){
       super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The modulo wraps any page index into the list. For example, with 3 activities page 7 maps to
     * 1.
     */
    public final int getRealPosition(final int position){
        //noinspection ConstantConditions
        return position % activities.size();
    }

    /**
     * Expects an index already wrapped by getRealPosition.
     */
    public final Bundle createArguments(final int position) {
        Bundle arguments = new Bundle();
        //noinspection ConstantConditions
        arguments.putParcelable("key_activity",activities.get(position));
        return arguments;
    }

    /**
     * Null is replaced with an empty list, which makes getCount return 0.
     */
    public final void setActivities(final List<ActivityBean> activities) {
        this.activities = activities == null ? Collections.<ActivityBean>emptyList() : activities;
       notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        boolean empty=false;

        if (activities == null || activities.isEmpty()){
            empty=true;
        }
        return empty ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment= new HomeBannerFragment();
       fragment.setArguments(createArguments(getRealPosition(position)));
       return fragment;
    }

    /**
     * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so new
     * activities replace the old fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }


}
