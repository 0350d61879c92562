/*
 * Starts view animations loaded from the app's animation resources and stops the repeating scale
 * animation. animateViewScale keeps what it loads in a field so stopAnimationScaling can later
 * cancel and reset it.
 */
package com.dralatix.addonss.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralatix.addonss.R;

public class AnimationUtilsMain {

    private Context context;
    /**
     * Holds only the latest animation started by animateViewScale, whichever view it was started
     * on.
     */
    private Animation animationButton;
    public AnimationUtilsMain(Context context) {
        this.context = context;
    }

    public void animateGrass(View view) {
        view.startAnimation(
                AnimationUtils.loadAnimation(
                        context,
                        R.anim.animation_grass_scale_down
                )
        );
    }

    public void animateText(View view) {
        view.startAnimation(
                AnimationUtils.loadAnimation(
                        context,
                        R.anim.animation_text_scale_down
                )
        );
    }

    public void animateViewScale(View view) {
        // A fresh Animation is loaded on each call, replacing the stored one.
        animationButton = AnimationUtils.loadAnimation(
                context,
                R.anim.scale_repeat_button
        );
        view.startAnimation(animationButton);
    }

    public void stopAnimationScaling(View view) {
        // Clearing detaches the given view's animation; cancel and reset then stop the stored one,
        // even if another view is running it.
        view.clearAnimation();
        if (animationButton != null) {
            animationButton.cancel();
            animationButton.reset();
        }
    }
}
