/*
 * Shows a bottom sheet listing PricingBean items, where the user picks one and confirms it through
 * a go-now area. Callers should set itemList, tabType and onClickGoNowCallback before the view is
 * created, because onCreateView hands itemList to the adapter and picks the header styling from
 * tabType only once. Tapping a row runs changeData, which flags just that item as selected,
 * remembers its index and sets the button label from its offerType. Tapping the go-now area
 * dismisses the sheet, then passes the remembered item to the callback. onStart stretches the
 * window to full size and anchors it to the bottom.
 */
package com.draremex.porsche_project.fragment.pricingnew.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.selranix.youshengpad2.ui.func.PricingTabEnum
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.fragment.pricingnew.adapters.FenvelioItemPricingAdapter2
import com.draremex.porsche_project.ui.bean.PricingBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PricingItemsDialog : BottomSheetDialogFragment() {
    /**
     * changeData and the go-now handler index into this list and change each bean's hasSelect
     * flag.
     */
    var itemList: List<PricingBean> = mutableListOf()
    var tabType: PricingTabEnum = PricingTabEnum.Mechanic
    /**
     * Lazy, so the two background drawables for selected and normal rows are set once, on first
     * use.
     */
    private val mAdapter by lazy {
        FenvelioItemPricingAdapter2().apply {
            selectBackgroundResourceId = R.drawable.shape_reat_r8_000000_select_f6d13a_foreground
            normalBackgroundResourceId = R.drawable.shape_reat_r8_000000_foreground
        }
    }
    private var clGoNow: ConstraintLayout? = null
    var onClickGoNowCallback: ((bean: PricingBean) -> Unit)? = null
    private var tvGoNowTextView: TextView? = null
    /**
     * Keeps the label so that text set before the view exists is still applied in onCreateView.
     */
    private var tvGoNowText: String = StringUtils.getString(R.string.go_now)
    /**
     * Starts at 0, so confirming without tapping a row returns the first item even though no
     * hasSelect flag was set.
     */
    private var lastSelectIndex: Int = 0
    private var recyclerView: RecyclerView? = null
    private lateinit var view: View
    /**
     * Colours the first occurrence of the highlight string inside the title. For example, a word
     * found at index 4 with length 3 is coloured over 4 to 7. If the word is not found, the plain
     * title is returned.
     */
    private fun highlightWord(): SpannableString {
        val content = StringUtils.getString(R.string.app_pricing_obd_pro_max_title)
        val highlightWord = StringUtils.getString(R.string.app_pricing_obd_pro_max)
        val spans = SpannableString(content)
        val startIndex = spans.indexOf(highlightWord)
        if (startIndex != -1) {
            val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.color_F6D13A))
            spans.setSpan(
                colorSpan, startIndex, startIndex + highlightWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spans
    }

    /**
     * Updates the cached label and, if the view already exists, the visible one.
     */
    private fun setTvGoNowText(text: String) {
        tvGoNowText = text
        tvGoNowTextView?.text = text
    }

    fun changeData(selectIndex: Int) {
        // Out-of-range indexes are ignored, which leaves the selection and the label unchanged.
        if (selectIndex >= itemList.size || selectIndex < 0) return
        if (itemList[selectIndex].offerType == 1) setTvGoNowText(StringUtils.getString(R.string.app_pricing_start_trial)) else setTvGoNowText(
            StringUtils.getString(R.string.go_now)
        )
        // Clearing every flag before setting one keeps exactly one item selected. The adapter is
        // then refreshed in full.
        itemList.forEach { it.hasSelect = false }
        itemList[selectIndex].hasSelect = true
        lastSelectIndex = selectIndex
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.PricingBottomSheetDialogTheme)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.bottom_sheet_pricing_item, container, false)
        mAdapter.setList(itemList)
        recyclerView = view.findViewById(R.id.rv_pricing)
        recyclerView?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@PricingItemsDialog.context)
        }
        clGoNow = view.findViewById(R.id.cl_go_now)
        tvGoNowTextView = view.findViewById(R.id.tv_go_now_txt)
        // Applies a label that changeData may have set before the view was inflated.
        tvGoNowTextView?.text = tvGoNowText
        clGoNow?.apply {
            onClick {
                // With a stale or negative index, the tap only resets the index to 0, so a second
                // tap is needed. With an empty list, every tap does nothing.
                if (lastSelectIndex >= itemList.size) {
                    lastSelectIndex = 0;return@onClick
                } else if (lastSelectIndex < 0) {
                    lastSelectIndex = 0; return@onClick
                }
                val bean = itemList[lastSelectIndex]
                // Dismisses first, so the callback runs after the sheet has started closing.
                dismiss()
                onClickGoNowCallback?.invoke(bean)
            }
        }
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            changeData(i)
        }
        val tv_obd_pro_max_title: TextView = view.findViewById(R.id.tv_obd_pro_max_title)
        val tv_obd_pro_max_desc: TextView = view.findViewById(R.id.tv_obd_pro_max_desc)
        val view_indicator: View = view.findViewById(R.id.view_indicator)
        val cl_obd_pro_max: ConstraintLayout = view.findViewById(R.id.cl_obd_pro_max)
        // Only the non-Mechanic branch sets text colours, so the Mechanic header keeps the colours
        // from the layout.
        if (tabType == PricingTabEnum.Mechanic) {
            view_indicator.setBackgroundResource(R.drawable.border_b1_ffffff)
            tv_obd_pro_max_title.text = highlightWord()
            tv_obd_pro_max_desc.text = StringUtils.getString(R.string.app_obd_pro_max_desc)
            cl_obd_pro_max.setBackgroundResource(R.drawable.border_t16_b0_222222)
        } else {
            view_indicator.setBackgroundResource(R.drawable.border_b1_222222)
            tv_obd_pro_max_title.text = StringUtils.getString(R.string.app_pricing_obd_pro)
            tv_obd_pro_max_title.setTextColor(ColorUtils.getColor(R.color.color_222222))
            tv_obd_pro_max_desc.setTextColor(ColorUtils.getColor(R.color.color_222222))
            tv_obd_pro_max_desc.text =
                StringUtils.getString(R.string.app_home_tab_standard)
            cl_obd_pro_max.setBackgroundResource(R.drawable.border_t16_b0_f23fdb)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window can both be null, and in that case no sizing is applied.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.let {
                val attributes = it.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                attributes.gravity = Gravity.BOTTOM // 确保位于底部
                attributes.windowAnimations = R.style.BottomAnimationDialog // 添加动画
                it.attributes = attributes
            }
        }
    }
}
