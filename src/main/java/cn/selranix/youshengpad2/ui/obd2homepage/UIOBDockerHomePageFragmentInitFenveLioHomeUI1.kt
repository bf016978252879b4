/*
 * Requests the current dashboard data for the stored key, but only when a shared chart-data
 * instance exists and reports that key's data as valid.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

private class UIOBDockerHomePageFragmentInitFenveLioHomeUI1(
    private val key: String
) {
    suspend operator fun invoke(index: Int) {
        if (YSDashboardChartDataAndroid.instance?.isDashboardDataValid(key) == true) {
            YSDashboardChartDataAndroid.instance?.getDashboardCurrentData(key)
        }
    }
}
