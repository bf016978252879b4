/*
 * Requests the dashboard data list for the stored key only when position is 1; any other position,
 * or a null shared instance, does nothing.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

private class UIOBDockerHomePageFragmentInitFenveLioHomeUI2(
    private val key: String
) {
    suspend operator fun invoke(position: Int) {
        if (position == 1) {
            YSDashboardChartDataAndroid.instance?.getDashboardDatas(key)
        }
    }
}
