/*
 * Keeps detached item views in per-type scrap heaps keyed by position so they can be reused.
 * setViewTypeCount must run first, because it creates the heaps and currentScrapHeap. addScrapView
 * adds views one at a time, and scrapActiveViews moves them in bulk from activeViews. trimScrap
 * limits each heap to the number of active views.
 */
package app.ui.dropdown.scroll;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    public int viewTypeCount;
    public SparseArray<View>[] scrapViews;
    public SparseArray<View> currentScrapHeap;
    public View[] activeViews = new View[0];

    public int[] activeViewTypes = new int[0];

    /**
     * Prefers the view scrapped at the same position. Otherwise it takes the one with the largest
     * key, since SparseArray keeps keys sorted. For example, with keys 2, 5 and 9, position 5 gets
     * the view at 5 and position 4 gets the view at 9. An empty heap gives null.
     */
    public static View retrieveFromScrap(SparseArray<View> scrapHeap,
                                          int position) {
        int size = scrapHeap.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fetchedPosition = scrapHeap.keyAt(i);
                View view = scrapHeap.get(fetchedPosition);
                if (fetchedPosition == position) {
                    scrapHeap.remove(fetchedPosition);
                    return view;
                }
            }
            int index = size - 1;
            View view = scrapHeap.valueAt(index);
            scrapHeap.remove(scrapHeap.keyAt(index));
            return view;
        } else {
            return null;
        }
    }

    public void addScrapView(View scrap, int position, int viewTypeToAdd) {
        // With a single type, every view goes into currentScrapHeap whatever viewTypeToAdd says.
        // Otherwise an out-of-range type makes the array access throw.
        if (this.viewTypeCount == 1) {
            this.currentScrapHeap.put(position, scrap);
        } else {

            this.scrapViews[viewTypeToAdd].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    public View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapHeap, position);
        }

        SparseArray<View> scrapHeap;
        // Unlike addScrapView, this returns null for an out-of-range type instead of throwing.
        if (type < 0 || type >= scrapViews.length) {
            return null;
        }
        scrapHeap = scrapViews[type];

        return retrieveFromScrap(scrapHeap, position);
    }

    public final void trimScrap() {
        final int activeViewCount = activeViews.length;
        final int typeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViews;

        for (int i = 0; i < typeCount; ++i) {
            SparseArray<View> scrapPile = scrapViews[i];

            // Removes entries from the highest keys down until the heap holds no more than
            // activeViews.length views. A smaller heap makes extras negative, so nothing is
            // removed.
            int extras = scrapPile.size() - activeViewCount;
            int j = scrapPile.size() - 1;
            for (int removed = 0; removed < extras; removed++) {
                scrapPile.remove(scrapPile.keyAt(j--));
            }
        }
    }

    public void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;

        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapPile = this.currentScrapHeap;

        // Each non-null slot is emptied and its type set to -1, even when a negative type means
        // the view is dropped rather than scrapped. Scrapped views are keyed by their index in
        // activeViews.
        for (int i = activeViews.length -1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isRecyclableType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapPile = this.scrapViews[whichScrap];
                }

                scrapPile.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrap();
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapHeap = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    public boolean isRecyclableType(int type) {
        if (type < 0) return false;
        return true;
    }
}
