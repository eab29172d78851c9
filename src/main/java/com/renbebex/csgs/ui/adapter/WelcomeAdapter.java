/*
 * Feeds a banner with welcome pages, each built from a pair of drawable resources. onCreateHolder
 * inflates item_welcome, and WelcomeHolder looks up its three views once per holder. onBindView
 * sets both images and shows the enter button only on the last page. That button clears the
 * first-use flag, opens LoginActivity and finishes the hosting activity.
 */
package com.renbebex.csgs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.activity.LoginActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.kit.arch.util.SpManager;

/**
 * Welcome pages: a picture with its text on each page; the last page's button ends the welcome.
 */
public final class WelcomeAdapter extends BannerAdapter<WelcomeAdapter.WelcomeBean, WelcomeAdapter.WelcomeHolder> {

    public WelcomeAdapter(List<WelcomeBean> items) {
        super(items);
    }

    @Override
    public WelcomeHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new WelcomeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welcome, parent, false));
    }

    @Override
    public void onBindView(WelcomeHolder holder, WelcomeBean data, int position, int size) {
        holder.ivImage.setImageResource(data.imageRes);
        holder.ivText.setImageResource(data.textRes);
        // position and size come from the banner: with three pages only position 2 shows the
        // button, and the other pages hide it with GONE.
        holder.btnEnter.setVisibility(position == size - 1 ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, but only the last page's button is visible to tap.
        holder.btnEnter.setOnClickListener(v -> {
            // Splash reads this flag: once false, the welcome pages are not shown again.
            SpManager.getPrefs("pres_system").putBoolean("key_first_use", false);
            // The button's context must be an Activity, or this cast throws.
            Activity activity = (Activity) v.getContext();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Finishing removes the welcome screen from the back stack, so going back from login
            // does not return to it.
            activity.finish();
        });
    }

    public static final class WelcomeHolder extends RecyclerView.ViewHolder {
        public final ImageView ivImage;
        public final ImageView ivText;
        public final View btnEnter;

        public WelcomeHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_welcome);
            ivText = itemView.findViewById(R.id.iv_welcome_text);
            btnEnter = itemView.findViewById(R.id.btn_enter);
        }
    }

    public static final class WelcomeBean {
        /**
         * Drawable resource ids, which onBindView passes straight to setImageResource.
         */
        public final int imageRes;
        public final int textRes;

        public WelcomeBean(int imageRes, int textRes) {
            this.imageRes = imageRes;
            this.textRes = textRes;
        }
    }
}
