// Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core): shows a guide's pages one at
// a time over the activity's decor view, each tap moving to the next page and the last tap
// removing the guide. The times shown are counted per label in the "NewbieGuide" preferences, and
// a guide already shown is not shown again unless alwaysShow is set.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.hubert.guide.lifecycle.FragmentLifecycle;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;

public class Controller {
    private static final String LISTENER_FRAGMENT_TAG = "listener_fragment";
    private final Builder builder;
    private final FrameLayout decorView;
    private final SharedPreferences preferences;
    private GuideLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.decorView = (FrameLayout) builder.fragment.requireActivity().getWindow().getDecorView();
        this.preferences = decorView.getContext().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int count = preferences.getInt(builder.label, 0);
        if ((!builder.alwaysShow && count >= builder.showCounts) || builder.guidePages.isEmpty()) {
            return;
        }
        preferences.edit().putInt(builder.label, count + 1).apply();
        watchFragment(builder.fragment);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    public void showPage(int position) {
        if (currentLayout != null) {
            decorView.removeView(currentLayout);
        }
        current = position;
        currentLayout = new GuideLayout(decorView, builder.guidePages.get(position), this);
        decorView.addView(currentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(position);
        }
    }

    void showNextPage() {
        if (current < builder.guidePages.size() - 1) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (currentLayout == null) {
            return;
        }
        decorView.removeView(currentLayout);
        currentLayout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** A headless child fragment removes the guide together with the fragment's view. */
    private void watchFragment(Fragment fragment) {
        FragmentManager manager = fragment.getChildFragmentManager();
        V4ListenerFragment listenerFragment = (V4ListenerFragment) manager.findFragmentByTag(LISTENER_FRAGMENT_TAG);
        if (listenerFragment == null) {
            listenerFragment = new V4ListenerFragment();
            manager.beginTransaction().add(listenerFragment, LISTENER_FRAGMENT_TAG).commitAllowingStateLoss();
        }
        listenerFragment.setListener(new FragmentLifecycle() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroyView() {
                remove();
            }

            @Override
            public void onDestroy() {
            }
        });
    }
}
