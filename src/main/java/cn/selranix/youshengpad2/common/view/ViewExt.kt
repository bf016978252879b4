/*
 * Two TabLayout extension functions link a tab strip to a ViewPager2 and restyle each tab's custom
 * view as its selection changes. Each one first sets the strip's mode, indicator and ripple. It
 * then registers a listener that restyles the tab_text view and forwards the event to the optional
 * TabSelectedListener. Last, it attaches a TabLayoutMediator that inflates a custom tab layout for
 * each page and takes that tab's label from tabStrings by position. tabStrings needs at least as
 * many entries as the pager's adapter has items, or the mediator's lookup throws
 * IndexOutOfBoundsException.
 */
package cn.selranix.youshengpad2.common.view

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talmedex.ysbase.R

/**
 * Description: 显示 tab，selected 是隐藏小滑块
 */
fun TabLayout.setupTabViewPager2(
    viewPager: ViewPager2,
    tabStrings: List<String>,
    tabSelectedListener: TabSelectedListener? = null, // 可空
    textSizeScaled: Boolean = false
) {
    // A transparent indicator and a transparent ripple leave the custom view's text color as the
    // only visible sign of selection.
    this.run {
        tabMode = TabLayout.MODE_SCROLLABLE
        isTabIndicatorFullWidth = true
        setSelectedTabIndicatorColor(ColorUtils.getColor(R.color.transparent))
        setSelectedTabIndicator(R.color.transparent) //小滑块
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        setTabRippleColorResource(R.color.transparent)
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelectedListener?.onTabReselected(tab)

            }

            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab's custom view, and tab_text inside it, can be absent, and the
                // null-checked chain then skips all the restyling below.
                val textView = tab?.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)
                textView?.textSize = 13f
                textView?.setBackgroundResource(R.drawable.shape_rect_r20_222222_background)
                // Both selected and unselected tabs get the same rounded background drawable, so
                // only the text color (color_62c495 here, color_777777 when unselected) tells them
                // apart.
                textView?.setTextColor(textView.context.getColor(R.color.color_62c495))
                // The caller's listener runs after the restyle, so it sees the tab already in its
                // new look.
                tabSelectedListener?.onTabSelected(tab)

            }

            @SuppressLint("ResourceAsColor")
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)
                textView?.textSize = 13f
                textView?.setTextColor(textView.context.getColor(R.color.color_777777))
                textView?.setBackgroundResource(R.drawable.shape_rect_r20_222222_background)
                // The unselected branch mirrors onTabSelected and changes only the text color
                // back.
                tabSelectedListener?.onTabUnselected(tab)

            }
        })
    }

    // The mediator makes one tab per adapter item, and attach() must run for the tabs to exist and
    // stay in sync with page swipes.
    TabLayoutMediator(this, viewPager) { tab, position ->
        tab.setCustomView(com.fenvelio.fenvelio.R.layout.layout_activation_tab)
        tab.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)?.text = tabStrings[position]
    }.attach()
}

fun TabLayout.setupViewPager2(
    viewPager: ViewPager2,
    tabStrings: List<String>,
    tabSelectedListener: TabSelectedListener? = null, // 可空
    textSizeScaled: Boolean = false
) {
    this.run {
        // Here a visible indicator drawable stretched to the full tab height forms a pill behind
        // the selected tab, in place of the hidden indicator used above.
        tabMode = TabLayout.MODE_AUTO
        isTabIndicatorFullWidth = true
        setSelectedTabIndicatorColor(ColorUtils.getColor(R.color.color_62c495))
        setSelectedTabIndicator(R.drawable.shape_rect_r20_62c495_background) //小滑块
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setTabRippleColorResource(R.color.transparent)
        setTabTextColors(com.fenvelio.fenvelio.R.color.color_DDDDDD, R.color.color_222222)
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelectedListener?.onTabReselected(tab)

            }

            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)
                textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // textSizeScaled only enlarges the selected tab: for example, true gives 14sp when
                // selected, and unselected tabs always fall back to 13sp.
                textView?.textSize =
                    if (textSizeScaled) 14f else 13f
                textView?.setTextColor(textView.context.getColor(R.color.color_222222))
                tabSelectedListener?.onTabSelected(tab)

            }

            @SuppressLint("ResourceAsColor")
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)
                // Bold is set in both states, so a tab's weight never changes when selection moves
                // and only size and color differ.
                textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView?.textSize = 13f
                textView?.setTextColor(textView.context.getColor(com.fenvelio.fenvelio.R.color.color_DDDDDD))
                tabSelectedListener?.onTabUnselected(tab)

            }
        })
    }

    // Same wiring as setupTabViewPager2, but it inflates layout_feature_tab for each tab.
    TabLayoutMediator(this, viewPager) { tab, position ->
        tab.setCustomView(com.fenvelio.fenvelio.R.layout.layout_feature_tab)
        tab.customView?.findViewById<TextView>(com.fenvelio.fenvelio.R.id.tab_text)?.text = tabStrings[position]
    }.attach()
}
