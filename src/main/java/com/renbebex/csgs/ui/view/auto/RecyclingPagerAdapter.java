package com.renbebex.csgs.ui.view.auto;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.dropdown.scroll.ViewRecycler;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    public RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycleBin = viewRecycler;
        // This calls an overridable method during construction, so overrides must not depend on
        // subclass fields.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        View view = (View) obj;
        viewGroup.removeView(view);
        int itemType = getItemType(i);
        // An item type of -1 opts the page out of recycling, so its view is dropped here.
        if (itemType != -1) {
            recycleBin.addScrapView(view, i, itemType);
        }
    }

    public int getItemType(int i) {
        return 0;
    }

    public abstract View getPageView(int i, View view, ViewGroup viewGroup);

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View scrapView = null;
        int itemType = getItemType(i);
        if (itemType != -1) {
            scrapView = recycleBin.getScrapView(i, itemType);
        }
        // The view is a recycled one or null. The returned view is added here, so it must not
        // already have a parent.
        final View pageView = getPageView(i, scrapView, viewGroup);
        viewGroup.addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recycler state is reset before observers are notified and pages are rebuilt.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }
}
