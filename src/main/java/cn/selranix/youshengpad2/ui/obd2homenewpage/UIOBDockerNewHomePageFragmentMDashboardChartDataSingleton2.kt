package cn.selranix.youshengpad2.ui.obd2homenewpage

import cn.selranix.youshengpad2.ui.YSDashboardChartDataAndroid

/**
 * Getter returns a lambda yielding YSDashboardChartDataAndroid.instance when invoked, not the
 * instance itself.
 */
internal val UIOBDockerNewHomePageFragment.mDashboardChartDataSingleton2
    get() = {
        YSDashboardChartDataAndroid.instance
    }
