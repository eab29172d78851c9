// Stand-in for NewbieGuide's OnPageChangedListener (com.app.hubert.guide.listener).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    /** Called with the index of each page as it is shown, from 0. */
    void onPageChanged(int page);
}
