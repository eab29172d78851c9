/*
 * Shows a welcome banner of four pages, each pairing a picture drawable with a text drawable
 * through WelcomeAdapter. A custom indicator hides itself on the last page. Views are found
 * through a map that caches lookups by id.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.adapter.WelcomeAdapter;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.HashMap;
import java.util.List;

public final class WelcomeActivity extends BaseActivity {

    public WelcomeActivity() {
        super(R.layout.activity_welcome);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBanner();
    }

    /**
     * The order of this list sets the page order, and LimitedRectangleIndicator counts on the last
     * page being at position 3.
     */
    public final List<WelcomeAdapter.WelcomeBean> getWelcomeItems() {
        return kotlin.collections.CollectionsKt.listOf(new WelcomeAdapter.WelcomeBean[]{
                new WelcomeAdapter.WelcomeBean(R.drawable.img_welcome1, R.drawable.img_welcome_text1),
                new WelcomeAdapter.WelcomeBean(R.drawable.img_welcome2, R.drawable.img_welcome_text2),
                new WelcomeAdapter.WelcomeBean(R.drawable.img_welcome3, R.drawable.img_welcome_text3),
                new WelcomeAdapter.WelcomeBean(R.drawable.img_welcome4, R.drawable.img_welcome_text4)
        });
    }

    public final void setupBanner() {
        Banner banner = (Banner) findCachedView(R.id.banner);
        // The banner is tied to this activity's lifecycle, and the indicator receives the current
        // position through its config.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new WelcomeAdapter(getWelcomeItems()))
                .setIndicator(new LimitedRectangleIndicator(this));
    }

    /**
     * Indicator that is not drawn on the last welcome page.
     */
    public static final class LimitedRectangleIndicator extends RectangleIndicator {

        public LimitedRectangleIndicator(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            IndicatorConfig config = this.config;
            int currentPosition = config.getCurrentPosition();
            // Position 3 is the fourth and last item of getWelcomeItems, so this check must change
            // if the page count changes.
            if (currentPosition == 3) {
                return;
            }
            super.onDraw(canvas);
        }
    }

    /**
     * Created on first use and keyed by view id.
     */
    public HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null lookup is stored but still counts as a miss, so an id with no view is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
