/*
 * Shows one reading in three text views: setDataInfo parses a JSON description and fills the name
 * and unit, then setValue displays converted values.
 */
package cn.selranix.youshengpad2.ui.dashboard

import android.widget.TextView

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.google.gson.Gson

class DashboardText(private val tvValue: TextView, private val tvUnit: TextView, private val tvName: TextView) {
    private lateinit var dataInfo: InfoData
    fun setDataInfo(infoData: String) {
        dataInfo = InfoData.convInfoData(Gson().fromJson(infoData, InfoData::class.java))
        tvName.text = dataInfo.name
        tvUnit.text = dataInfo.unit
    }

    /**
     * Needs setDataInfo first, or the lateinit dataInfo throws; a failed conversion keeps the old
     * text.
     */
    fun setValue(data: Double) {
        val unitConverResult = YSSDKAndroidHelper.getInstance()
            .ConversionUnit2(dataInfo.originUnit, data.toString())
        if (unitConverResult != null) {
            tvValue.text = unitConverResult.strValue
        }
    }
}
