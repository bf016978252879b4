/*
 * Installs a fresh text delegate and the default-font delegate on a Lottie view, and returns the
 * text delegate so callers can change layer text.
 */
package cn.selranix.youshengpad2.ui.dashboard

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

fun LottieAnimationView.setLottieTextDelegate(): TextDelegate {
    val delegate = TextDelegate(this)
    this.setTextDelegate(delegate)
    this.setFontAssetDelegate(DefaultFontAssetDelegate())
    return delegate
}
