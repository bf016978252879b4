/*
 * Shows one bar per ECU from an enhanced scan report, each with its fault count and, when
 * expanded, a nested list of its trouble codes. Binding a bar reads the item's hasExpand flag and
 * dtcList. It then builds a fresh EnhancedTroubleCodeAdapter for the nested list, copies
 * dtcLongStatus into it and forwards its guideClick to this adapter's guideClick. Both values are
 * read at bind time, so changes appear only when rows are bound again.
 */
package com.draremex.porsche_project.fragment.diagnostic.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.scanreport.EnhancedEcuInfoBean
import cn.selranix.youshengpad2.ui.autoscan.UIAutoScanItemBean
import cn.selranix.youshengpad2.ui.autoscan.UIEnhancedFaultsItemBean
import cn.selranix.ysandroidsdk.ysui.bean.TroubleCode
import com.airbnb.lottie.LottieAnimationView
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.talmedex.widget.WrapContentLinearLayoutManager
import java.util.Vector

class EnhanceReportDetailAdapter(private val ctx: Context) :
    BaseQuickAdapter<EnhancedEcuInfoBean, QuickViewHolder>() {
    /**
     * Copied into each nested fault adapter when its row binds, so changing it affects only rows
     * bound afterwards.
     */
    var dtcLongStatus = false

    /**
     * Reassigned on every bind, so it holds the nested adapter of whichever row was bound last.
     */
    private lateinit var mFaultAdapter: EnhancedTroubleCodeAdapter
    private var layoutManager: WrapContentLinearLayoutManager? = null
    var statusClick : ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null
    var frozenClick : ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null
    var helpClick : ((UIAutoScanItemBean, UIEnhancedFaultsItemBean) -> Unit)? = null
    /**
     * Receives the trouble code picked in any row's nested list.
     */
    var guideClick: ((TroubleCode) -> Unit)? = null

    companion object {
        private const val TAG = "UIEnhancedAutoScanAdapter"
    }

    /**
     * Replaces the nested RecyclerView's layout manager and adapter on every bind, so a recycled
     * row does not keep the previous ECU's codes.
     */
    private fun nestedRV(holder: QuickViewHolder, item: EnhancedEcuInfoBean) {
        val enhancedItemRecycler = holder.getView<RecyclerView>(R.id.enhanced_item_recycler)

        mFaultAdapter = EnhancedTroubleCodeAdapter(context)
        mFaultAdapter.apply {
            dtcLongStatus = this@EnhanceReportDetailAdapter.dtcLongStatus
        }

        layoutManager = WrapContentLinearLayoutManager(context)

        enhancedItemRecycler.layoutManager = layoutManager

        mFaultAdapter.data?.clear()
        // The codes are copied into a new Vector, so the nested adapter holds its own list,
        // separate from item.dtcList.
        mFaultAdapter.data = Vector(item.dtcList)
        enhancedItemRecycler.adapter = mFaultAdapter

        mFaultAdapter.guideClick = {
            guideClick?.invoke(it)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EnhancedEcuInfoBean?
    ) {
        // A null item is logged and skipped, which leaves the row's views as they were last bound.
        item ?: let {
            LogTool.writeDebug(TAG, "Item is empty !!")
            return
        }
        val leftWord = holder.getView<TextView>(R.id.enhanced_left_text)
        val errorCount = holder.getView<TextView>(R.id.enhanced_error_text)
        val errorImageView = holder.getView<ImageView>(R.id.img_arrow)
        val lottieAnim = holder.getView<LottieAnimationView>(R.id.enhanced_lottie)
        val lottieAnim2 = holder.getView<LottieAnimationView>(R.id.enhanced_lottie2)
        val expandView = holder.getView<ConstraintLayout>(R.id.enhanced_item_view)
        val bar = holder.getView<ConstraintLayout>(R.id.enhanced_bar)

        val errorSize = item.dtcList.size
        val itemName = item.ecuName

        leftWord.text = itemName

        // hasExpand decides whether the nested list is visible and which way the arrow points;
        // nothing here changes the flag.
        if (item.hasExpand) {
            expandView.visible()
            bar.setBackgroundResource(R.drawable.shape_rect_r8_b0_2b2b2b_press_background)
            errorImageView.setImageResource(R.drawable.ic_arrow_up)
        } else {
            expandView.gone()
            bar.setBackgroundResource(R.drawable.shape_rect_r8_2b2b2b_press_background)
            errorImageView.setImageResource(R.drawable.ic_arrow_down)
        }

        // A nonzero count shows its number, the arrow and the warning icon; for example, 3 faults
        // show "3". Zero hides the count and the arrow and uses the normal icon.
        if (errorSize > 0) {
            errorCount.visible()
            errorCount.text = errorSize.toString()
            errorImageView.visible()
            leftWord.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_right_warning, 0, 0, 0
            )
        } else {
            errorCount.gone()
            errorImageView.gone()
            leftWord.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_right_normal, 0, 0, 0
            )
            // This runs after the expand branch, so a row with no faults always ends with the
            // plain background, even when hasExpand is true.
            bar.setBackgroundResource(R.drawable.shape_rect_r8_2b2b2b_background)
        }

        nestedRV(holder, item)
        // Both animations are hidden on every bind, whatever the item's state.
        lottieAnim.gone()
        lottieAnim2.gone()
    }

    /**
     * Every row uses the same bar layout, whatever the viewType.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.layout_obd2_enhanced_bar2, parent)

}
