/*
 * Reads the current dashboard data for uniqueKey only when the singleton exists and reports that
 * key valid.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

internal suspend fun checkDashboardData(
  uniqueKey: String,
  isSubscribedFlag: Int,
) {
  if (YSDashboardChartDataAndroid.instance?.isDashboardDataValid(uniqueKey) == true) {
    YSDashboardChartDataAndroid.instance?.getDashboardCurrentData(uniqueKey)
  }
}
