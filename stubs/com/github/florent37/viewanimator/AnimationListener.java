/* Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served here): callbacks of an animation. */
package com.github.florent37.viewanimator;

public final class AnimationListener {

    private AnimationListener() {
    }

    public interface Stop {
        void onStop();
    }
}
