/*
 * Draws a dashboard's samples as bars. Setting dataInfo parses the info JSON and fixes the left
 * axis range. addValueAll parses a DataList JSON, converts each value for info.originUnit and
 * replaces the whole data set. dataInfo must be set first, because addValueAll reads info, which
 * stays uninitialised until then.
 */
package cn.selranix.youshengpad2.ui.dashboard

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson

/**
 * Shows a dashboard's whole recorded series as bars, the newest 30 in view.
 */
class DashboardChart(private val barChart: BarChart) {
    private lateinit var info: InfoData

    /**
     * The info JSON of the dashboard. Setting it converts min and max to the display unit and
     * applies them as the y range.
     */
    var dataInfo: String = ""
        set(value) {
            field = value
            info = InfoData.convInfoData(Gson().fromJson(value, InfoData::class.java))
            barChart.axisLeft.setAxisMaximum(info.max.toFloat())
            barChart.axisLeft.setAxisMinimum(info.min.toFloat())
            barChart.invalidate()
        }

    /**
     * Replaces the chart's series with the samples in the DataList JSON, each converted to the
     * display unit. A payload whose data list is null leaves the chart as it is.
     */
    fun addValueAll(data: String) {
        val dataItem = Gson().fromJson(data, DataList::class.java)
        if (dataItem?.data == null) {
            return
        }
        val entries = ArrayList<BarEntry>()
        dataItem.data.forEach { dl ->
            YSSDKAndroidHelper.getInstance().ConversionUnit2(info.originUnit, "${dl.value}")?.let {
                // x is the count of bars added so far, so a value whose conversion returns null is
                // skipped without leaving a gap: for values a, b, c with b failing, a and c get x
                // 0 and 1.
                entries.add(BarEntry(entries.size.toFloat(), it.strValue.toFloat()))
            }
        }
        barChart.setData(BarData(BarDataSet(entries, "")))
        barChart.notifyDataSetChanged()
        barChart.setVisibleXRange(30f, 30f)
        // With 100 bars the view starts at x 70 and shows the last 30.
        barChart.moveViewToX(entries.size - 30f)
    }
}
