/*
 * Supplies a list-item entrance animation for the adapter library's BaseAnimation hook, moving
 * each view down from above into its resting position.
 */
package com.draremex.porsche_project.weight

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class SlideInTopAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        // Starts one measured height up; an unmeasured view with height 0 does not move.
        val animator = ObjectAnimator.ofFloat(view, "translationY", -view.measuredHeight.toFloat(), 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }
}
