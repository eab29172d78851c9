/*
 * Base fragment for pages. It keeps its host activity, observes the shared network state for the
 * life of its view, and runs onLazyLoad once, shortly after the fragment's animation is created.
 */
package com.renbebex.architecture.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renbebex.architecture.domain.manager.NetworkStateManager;

import lib.architecture.common.network.state.NetworkState;
import lib.architecture.common.page.contract.SharePage;

public abstract class BaseFragment extends Fragment implements SharePage {
    /**
     * Shared by all BaseFragment instances and bound to the looper of the thread that loads the
     * class.
     */
    public static final Handler handler = new Handler();
    public AppCompatActivity activity;
    public boolean hasLoaded;

    private void lazyLoad() {
        // hasLoaded makes onLazyLoad run at most once while it stays true, however many delayed
        // posts arrive.
        if (!hasLoaded) {
            hasLoaded = true;
            onLazyLoad();
        }
    }

    public void onLazyLoad() {
    }

    public void onNetworkStateChanged(NetworkState netWorkState) {
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getPageContext() {
        return requireContext();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Precondition: the host must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        this.activity = (AppCompatActivity) context;
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Each animation creation posts another call after 280 ms; the hasLoaded guard drops the
        // repeats.
        handler.postDelayed(() -> lazyLoad(), 280);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bound to the view lifecycle, so observation stops when the view is destroyed and a new
        // observer is added when the view is recreated.
        NetworkStateManager.getInstance().networkState.observe(getViewLifecycleOwner(), this::onNetworkStateChanged);
    }
}
