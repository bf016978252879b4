/*
 * Base for Lottie-backed dashboards. The constructor parses the JSON description into converted
 * InfoData. Subclasses map readings to animation progress through updateProgress, and setValue
 * writes the converted value text. setDataInfo replaces the description later, refreshes the name
 * and unit views, and sets the animation's progress bounds from min and max.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.widget.TextView

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.google.gson.Gson

abstract class DataDashboardInterface(
    var lottieAnimationView: LottieAnimationView,
    val tvValue: TextView?,
    var tvUnit: TextView?,
    var tvName: TextView?,
    data: String,
) {
    var dataInfo: InfoData
    /**
     * Runs at construction, so the text delegate and the default font delegate are installed on
     * the view before any subclass code uses it.
     */
    val delegate: TextDelegate = lottieAnimationView.setLottieTextDelegate()

    init {
        dataInfo = InfoData.convInfoData(Gson().fromJson(data, InfoData::class.java))
    }

    abstract fun updateProgress(data: Double)

    open fun setValue(value: String) {
        // An empty or inverted range, for example min 10 and max 10, stops the value from being
        // shown at all.
        if (getMax() - getMin() <= 0.0) {
            return
        }
        val unitConverResult = YSSDKAndroidHelper.getInstance()
            .ConversionUnit2(dataInfo.originUnit, value)
        if (unitConverResult != null) {
            tvValue?.text = unitConverResult.strValue
        }
    }

    fun getId(): String {
        return dataInfo.dashboardId
    }

    fun getMax(): Double {
        return dataInfo.max
    }

    fun getMin(): Double {
        return dataInfo.min
    }

    fun getUnit(): String {
        return dataInfo.unit
    }

    fun getName(): String {
        return dataInfo.name
    }

    open fun setDataInfo(infoData: String) {
        dataInfo = InfoData.convInfoData(Gson().fromJson(infoData, InfoData::class.java))
        lottieAnimationView.setMinAndMaxProgress(getMin().toFloat(), getMax().toFloat())
        tvName?.text = dataInfo.name
        tvUnit?.text = dataInfo.unit
    }
}
