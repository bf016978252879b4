package cn.selranix.youshengpad2.common.view

import com.google.android.material.tabs.TabLayout

/**
 * tab选中监听
 */
interface TabSelectedListener {
    /**
     * tab选中时
     * @param tab 当前选中的tab
     */
    fun onTabSelected(tab: TabLayout.Tab?) {}

    /**
     * tab未选中时
     * @param tab 未选中的tab
     */
    fun onTabUnselected(tab: TabLayout.Tab?) {}

    /**
     * tab重新选择时
     * @param tab tab重新选择时
     */
    fun onTabReselected(tab: TabLayout.Tab?) {}
}
