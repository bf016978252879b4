package cn.selranix.youshengpad2.ui.obd2homenewpage

/**
 * Getter returns a lambda producing 0 when invoked, not an Int.
 */
val UIOBDockerNewHomePageFragment.tempLayoutId2
    get() = {
        0
    }
