/*
 * Answers every Lottie font request with the system default typeface, whatever family is named.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.graphics.Typeface

import com.airbnb.lottie.FontAssetDelegate

class DefaultFontAssetDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT
    }
}
