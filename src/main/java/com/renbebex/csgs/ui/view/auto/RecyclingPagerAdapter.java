/*
 * A PagerAdapter that reuses page views through a ViewRecycler instead of creating a new view for
 * every page. destroyItem removes a page from the container and files it as scrap under its item
 * type. instantiateItem asks the recycler for scrap of the same type and passes it to getPageView
 * as convertView. notifyDataSetChanged has the recycler scrap its active views before the pager
 * refreshes.
 */
package com.renbebex.csgs.ui.view.auto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.dropdown.scroll.ViewRecycler;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    public RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycleBin = viewRecycler;
        // This runs from the constructor, so a subclass override of getViewTypeCount executes
        // before the subclass's own fields are initialized.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int itemType = getItemType(position);
        // ITEM_VIEW_TYPE_IGNORE opts the page out of recycling, so its view is dropped here.
        if (itemType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycleBin.addScrapView(view, position, itemType);
        }
    }

    public int getItemType(int position) {
        return 0;
    }

    public abstract View getPageView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View scrapView = null;
        int itemType = getItemType(position);
        if (itemType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            // For ignored types scrapView stays null, so getPageView must cope with a null
            // convertView.
            scrapView = recycleBin.getScrapView(position, itemType);
        }
        final View pageView = getPageView(position, scrapView, container);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }
}
