// Stand-in for NewbieGuide's AnimationListenerAdapter (com.app.hubert.guide.listener): an
// AnimationListener whose callbacks do nothing, to override only the ones needed.
package com.app.hubert.guide.listener;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
