/*
 * A banner indicator for the com.youth.banner library that shows the position as text such as
 * "3/5", using a fixed background, centered white 9dp text and padding. The banner reads its
 * IndicatorConfig through getIndicatorConfig and obtains the view through getIndicatorView. It
 * reports pages through the page callbacks. onPageChanged stores the total in the config, and
 * onPageSelected later reads that total to build its text.
 */
package com.renbebex.csgs.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renbebex.csgs.R;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

import app.process.ScreenAdapter;

public final class TextIndicator extends AppCompatTextView implements Indicator {
    public IndicatorConfig indicatorConfig;

    public TextIndicator(Context context) {
        this(context, null);
    }

    public TextIndicator(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TextIndicator(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        indicatorConfig = new IndicatorConfig();
        setBackgroundResource(R.drawable.shape_solid_black_r7);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F);
        // Padding is converted from dp to pixels by ScreenAdapter: 6dp left and right, 2dp top and
        // bottom.
        int horizontalPadding = ScreenAdapter.dpToPx(6F);
        int verticalPadding = ScreenAdapter.dpToPx(2F);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public final IndicatorConfig getIndicatorConfig() {
        return indicatorConfig;
    }

    @Override
    public final View getIndicatorView() {
        // Layout params are set only when the config says the indicator is attached to the banner;
        // otherwise the view's existing params are left as they are.
        if (indicatorConfig.isAttachToBanner()) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int gravity = indicatorConfig.getGravity();
            // Directions other than LEFT, CENTER and RIGHT leave the params' default gravity.
            if (gravity != IndicatorConfig.Direction.LEFT) {
                if (gravity != IndicatorConfig.Direction.CENTER) {
                    if (gravity == IndicatorConfig.Direction.RIGHT) {
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                    }
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            }
            // Margins are copied from the config on each call, so later config changes take effect
            // the next time getIndicatorView is called.
            layoutParams.leftMargin = indicatorConfig.getMargins().leftMargin;
            layoutParams.rightMargin = indicatorConfig.getMargins().rightMargin;
            layoutParams.topMargin = indicatorConfig.getMargins().topMargin;
            layoutParams.bottomMargin = indicatorConfig.getMargins().bottomMargin;
            setLayoutParams(layoutParams);
        }
        return this;
    }

    @Override
    public void onPageChanged(int totalPage, int selectedPage) {
        indicatorConfig.setIndicatorSize(totalPage);
        indicatorConfig.setCurrentPosition(selectedPage);
        // Positions are zero-based, so a selectedPage of 2 with a totalPage of 5 displays "3/5".
        setText((selectedPage + 1) + "/" + totalPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The denominator comes from the size stored in the config, which onPageChanged sets; this
        // callback does not update it.
        indicatorConfig.setCurrentPosition(position);
        StringBuilder sb = new StringBuilder();
        sb.append(position + 1);
        sb.append("/");
        sb.append(indicatorConfig.getIndicatorSize());
        setText(sb.toString());
    }
}
