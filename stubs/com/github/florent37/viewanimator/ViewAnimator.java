/* Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served here): plays the collected animations together as one
   AnimatorSet and calls onStop at its end. */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> builders = new ArrayList<>();
    long duration = 3000;
    Interpolator interpolator;
    AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        AnimationBuilder builder = new AnimationBuilder(viewAnimator, views);
        viewAnimator.builders.add(builder);
        return builder;
    }

    void start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.animators);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
    }
}
