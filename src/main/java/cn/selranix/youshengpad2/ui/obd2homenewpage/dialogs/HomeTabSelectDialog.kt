/*
 * Shows a centered, dimmed chooser between an advanced tab and a standard tab, and reports the
 * choice through onCloseSelectIndex. convertView binds parallel view arrays, where index 0 is the
 * advanced tab and index 1 the standard tab, and then calls initData to wire the click handlers
 * and paint the first selection. A tab click goes through switchTab to updateTabs, which restyles
 * every tab from getTabState. Both buttons dismiss the dialog before they invoke the callback.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.selranix.youshengpad2.ui.obd2homenewpage.beans.TabState

import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseDialog
import com.talmedex.widget.ViewHolder
import com.talmedex.ysbase.R as BaseR

class HomeTabSelectDialog : BaseDialog() {

    /**
     * These are parallel arrays indexed by tab. They are lateinit, so they can be used only after
     * convertView assigns them.
     */
    private lateinit var tabs: Array<ConstraintLayout>
    private lateinit var tabMarks: Array<ImageView>
    private lateinit var tabTitles: Array<TextView>
    private lateinit var tabTitleSubs: Array<TextView>
    private lateinit var tabFunNames: Array<Array<TextView>>
    private lateinit var ivBottomIcon: Array<ImageView>
    /**
     * This starts at 0, so the advanced tab is shown as selected when the dialog opens.
     */
    private var selectedIndex = 0
    /**
     * If this is null, the buttons only dismiss the dialog.
     */
    var onCloseSelectIndex: ((selectIndex: HomeTabSelectType) -> Unit)? = null

    /**
     * The two states differ in all four fields. For example, the function names use color_DDDDDD
     * when selected and color_222222 otherwise.
     */
    private fun getTabState(isSelected: Boolean): TabState {
        return if (isSelected) {
            TabState(
                titleColorResId = BaseR.color.color_F6D13A,
                subTitleColorResId = BaseR.color.color_F6D13A,
                subTitleBackgroundResId = BaseR.drawable.shape_home_tab_item_selected_background,
                funNameColorResId = R.color.color_DDDDDD
            )
        } else {
            TabState(
                titleColorResId = BaseR.color.color_222222,
                subTitleColorResId = BaseR.color.color_222222,
                subTitleBackgroundResId = BaseR.drawable.shape_home_tab_item_unselected_background,
                funNameColorResId = BaseR.color.color_222222
            )
        }
    }


    private fun initData(holder: ViewHolder) {
        tabs.forEachIndexed { index, view ->
            view.onClick {
                switchTab(index)
            }
        }

        holder.findView<TextView>(R.id.tv_skip).onClick {
            dismiss()
            // Skipping reports Standard whichever tab is selected.
            onCloseSelectIndex?.invoke(HomeTabSelectType.Standard)
        }

        holder.findView<TextView>(R.id.tv_go_now).onClick {
            dismiss()
            // Tab 0 is the advanced tab
            onCloseSelectIndex?.invoke(
                if (selectedIndex == 0) {
                    HomeTabSelectType.Advanced
                } else {
                    HomeTabSelectType.Standard
                }
            )
        }

        // This paints the initial selection, but only switchTab sets the bottom icons.
        updateTabs()
    }

    private fun switchTab(index: Int) {
        selectedIndex = index
        updateTabs()
        // The icons are set as a pair so that one shows its selected image; any index other than 0
        // selects the standard image.
        if (index == 0) {
            ivBottomIcon[0].setImageResource(BaseR.drawable.img_advanced_select)
            ivBottomIcon[1].setImageResource(BaseR.drawable.img_standard_unselect)
        } else {
            ivBottomIcon[0].setImageResource(BaseR.drawable.img_advanced_unselect)
            ivBottomIcon[1].setImageResource(BaseR.drawable.img_standard_select)
        }
    }

    private fun updateTabs() {
        // Every tab is restyled, not just the clicked one, so the previous selection is reset.
        // With selectedIndex 1, tab 0 gets border_r8_ffffff and a hidden mark.
        tabs.forEachIndexed { index, view ->
            val isSelected = index == selectedIndex
            view.setBackgroundResource(if (isSelected) BaseR.drawable.shape_home_tab_selected_background else R.drawable.border_r8_ffffff)
            tabMarks[index].visibility = if (isSelected) View.VISIBLE else View.GONE

            val tabState = getTabState(isSelected)
            updateTextColor(tabTitles[index], tabState.titleColorResId)
            updateTextColor(tabTitleSubs[index], tabState.subTitleColorResId)
            tabTitleSubs[index].setBackgroundResource(tabState.subTitleBackgroundResId)

            tabFunNames[index].forEach { tv ->
                updateTextColor(tv, tabState.funNameColorResId)
            }
        }
    }

    private fun updateTextColor(textView: TextView, colorResId: Int) {
        // setTextColor takes a color value, so the resource id is resolved first.
        textView.setTextColor(ColorUtils.getColor(colorResId))
    }


    override fun intLayoutId(): Int =
        R.layout.dialog_home_tab_select

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        setMargin(45)
        setGravity(Gravity.CENTER)
        setOutCancel(false)
        setDimAmount(0.8f)

        tabs = arrayOf(
            holder.findView(R.id.cl_advanced),
            holder.findView(R.id.cl_standard)
        )

        tabMarks = arrayOf(
            holder.findView(R.id.iv_advanced_mark),
            holder.findView(R.id.iv_standard_mark)
        )

        tabTitles = arrayOf(
            holder.findView(R.id.advanced_title),
            holder.findView(R.id.standard_title)
        )

        tabTitleSubs = arrayOf(
            holder.findView(R.id.advanced_sub_title),
            holder.findView(R.id.standard_sub_title)
        )

        tabFunNames = arrayOf(
            arrayOf(
                holder.findView(R.id.advanced_fun1_name),
                holder.findView(R.id.advanced_fun2_name),
                holder.findView(R.id.advanced_fun3_name)
            ),
            arrayOf(
                holder.findView(R.id.standard_fun1_name),
                holder.findView(R.id.standard_fun2_name),
                holder.findView(R.id.standard_fun3_name)
            )
        )

        ivBottomIcon = arrayOf(
            holder.findView(R.id.tv_advanced_bottom_icon),
            holder.findView(R.id.tv_standard_bottom_icon)
        )

        // This must run last, because initData and updateTabs read every array assigned above.
        initData(holder)
    }

}
