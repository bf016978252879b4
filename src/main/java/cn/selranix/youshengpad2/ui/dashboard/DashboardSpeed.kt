package cn.selranix.youshengpad2.ui.dashboard

import com.airbnb.lottie.LottieAnimationView

/**
 * The speed gauge: a round gauge like DashboardCircle, fed by the speed dashboard.
 */
class DashboardSpeed(lottieAnimationView: LottieAnimationView, data: String) :
    DashboardCircle(lottieAnimationView, data)
