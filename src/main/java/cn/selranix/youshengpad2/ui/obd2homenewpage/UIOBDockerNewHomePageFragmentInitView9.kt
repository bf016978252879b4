/*
 * ViewPager2 page-change callback whose page-selected handler only calls the base implementation,
 * adding no behavior of its own.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage

import androidx.viewpager2.widget.ViewPager2

internal class UIOBDockerNewHomePageFragmentInitView9 : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }

}
