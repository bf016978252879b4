/*
 * Function object that returns the shared YSDashboardChartDataAndroid instance, or null when there
 * is none, on each call.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

private object UIOBDockerHomePageFragmentDashboardChartDataSingleton2 : () -> YSDashboardChartDataAndroid? {
    override fun invoke(): YSDashboardChartDataAndroid? {
        return YSDashboardChartDataAndroid.instance
    }
}
