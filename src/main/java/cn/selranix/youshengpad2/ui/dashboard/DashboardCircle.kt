/*
 * A gauge that writes its value, name and unit into the Lottie animation's own text layers through
 * delegate, so it passes null TextViews to DashboardLottie. DashboardSpeed reuses it unchanged.
 */
package cn.selranix.youshengpad2.ui.dashboard

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.airbnb.lottie.LottieAnimationView

/**
 * A round gauge whose value, unit and name are text layers inside the animation itself. The
 * layers' source texts "value", "unit" and "name" are replaced through the text delegate.
 */
open class DashboardCircle(lottieAnimationView: LottieAnimationView, data: String) :
    DashboardLottie(lottieAnimationView, null, null, null, data) {

    override fun setValue(value: String) {
        // When max is not above min the value text is left as it is, the same guard
        // DashboardLottie applies to the progress.
        if (getMax() - getMin() <= 0.0) {
            return
        }
        val unitConverResult = YSSDKAndroidHelper.getInstance()
            .ConversionUnit2(dataInfo.originUnit, value)
        if (unitConverResult != null) {
            delegate.setText("value", unitConverResult.strValue)
        }
    }

    override fun setDataInfo(infoData: String) {
        super.setDataInfo(infoData)
        delegate.setText("name", dataInfo.name)
        delegate.setText("unit", dataInfo.unit)
    }
}
