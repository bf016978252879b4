/*
 * Maps a gauge value onto a Lottie animation's progress, measured against getMin and getMax.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

/**
 * A gauge drawn by a Lottie animation, with its value, unit and name in separate TextViews.
 */
open class DashboardLottie(
    lottieAnimationView: LottieAnimationView,
    tvValue: TextView?,
    tvUnit: TextView?,
    tvName: TextView?,
    data: String,
) : DataDashboardInterface(lottieAnimationView, tvValue, tvUnit, tvName, data) {

    /**
     * The animation position is the value's share of the min..max range, kept within 0..1. An
     * unusable range (max not above min) leaves the animation where it is.
     */
    override fun updateProgress(data: Double) {
        val range = getMax() - getMin()
        if (range <= 0.0) {
            return
        }
        // For min 0 and max 200, a value of 50 gives 0.25, 250 is clamped to 1 and -10 is clamped
        // to 0.
        lottieAnimationView.progress = ((data - getMin()) / range).coerceIn(0.0, 1.0).toFloat()
    }
}
