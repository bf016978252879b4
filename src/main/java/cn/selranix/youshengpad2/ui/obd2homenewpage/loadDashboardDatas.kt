/*
 * Fetches dashboard data for uniqueKey only when isSubscribedFlag equals 1 and the singleton
 * exists.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

internal suspend fun loadDashboardDatas(
  uniqueKey: String,
  isSubscribedFlag: Int,
) {
  if (isSubscribedFlag == 1) {
    YSDashboardChartDataAndroid.instance?.getDashboardDatas(uniqueKey)
  }
}
