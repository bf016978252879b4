/*
 * Shows a one-column list of pricing items with one item selected at a time, and passes the chosen
 * item or button taps to callbacks that the host sets. The host fills priceItemList and the three
 * callback fields before the view is built, and initView binds the list and wires the buttons.
 * refreshUI is called after isGetProductSuccess is set; it selects the first item again and shows
 * either the list or the failure layout.
 */
package com.draremex.porsche_project.fragment

import androidx.viewbinding.ViewBinding
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPricingMechanicaccessFenvelioBinding
import com.draremex.porsche_project.ui.adapter.FenvelioItemPricingAdapter
import com.draremex.porsche_project.ui.bean.PricingBean
import com.talmedex.ext.grid

class PricingMechanicAccessFragment  : DiagBaseFragment() {

    var priceItemList:MutableList<PricingBean> = ArrayList()
    private val mAdapter by lazy {
        FenvelioItemPricingAdapter().apply {
            selectBackgroundResourceId = R.drawable.shape_reat_r8_000000_select_f6d13a_foreground
            normalBackgroundResourceId = R.drawable.shape_reat_r8_000000_foreground
            hasMechanicPage = true
        }
    }


    /**
     * Index of the highlighted row. The go button reads it, and changeData uses it to redraw the
     * row that loses the highlight.
     */
    private var lastSelectIndex = 0
    /**
     * Marks only the item at index as selected and redraws just the new and old rows. For example,
     * with three rows, picking row 2 while row 0 is selected redraws rows 2 and 0 and sets
     * lastSelectIndex to 2. An out-of-range index throws before anything changes, and the catch
     * leaves the selection as it was.
     */
    private fun changeData(index: Int) {
        try {
            priceItemList[index]?.apply {
                hasSelect = true
            }

            for (i in priceItemList.indices) {
                if (i != index) {
                    priceItemList[i]?.apply {
                        hasSelect = false
                    }
                }
            }
            mAdapter.notifyItemChanged(index)
            mAdapter.notifyItemChanged(lastSelectIndex)
            lastSelectIndex = index
        } catch (e: Exception) {
        }

    }


    var startPayClick: ((PricingBean) -> Unit)? = null


    var restoreClick: (() -> Unit)? = null

    var tryAgainClick: (() -> Unit)? = null


    val tempLayoutId by lazy { 0 }
    val tempViewBinding: ViewBinding by lazy { FragmentPricingMechanicaccessFenvelioBinding.inflate(layoutInflater) }


    private val mViewBind by lazy { viewBinding as FragmentPricingMechanicaccessFenvelioBinding }

    override fun getLayoutId() = tempLayoutId
    override fun getViewBinding() = tempViewBinding

    override fun initView() {

        mViewBind.pricingItemRecycler.grid(1).setAdapter(mAdapter)
        // The adapter shows priceItemList, so the list must be filled before initView runs.
        mAdapter.setNewInstance(priceItemList)


        mViewBind.btnGoNow.onClick {

            // These checks keep priceItemList[lastSelectIndex] in range. An out-of-range index is
            // reset to 0 and that tap does nothing.
            if (lastSelectIndex >= priceItemList.size) {
                lastSelectIndex = 0
                return@onClick
            }
            if (lastSelectIndex < 0) {
                lastSelectIndex = 0
                return@onClick
            }

            val bean = priceItemList[lastSelectIndex]

            startPayClick?.invoke(bean)

        }

       mAdapter.setOnItemClickListener { adapter, view, position ->
           changeData(position)
       }


        mViewBind.btnRestorePurchases.onClick {
            restoreClick?.invoke()
        }

        mViewBind.btnTryAgain.clickNoRepeat {
            tryAgainClick?.invoke()
        }

    }


    companion object{
        private val TAG: String by lazy { PricingMechanicAccessFragment::class.java.simpleName }
    }


    var isGetProductSuccess = true
    fun refreshUI() {
        // Returns early while the fragment is not attached, so the binding is not read too soon.
        if (!isAdded) return

        // Runs before the layout switch, so every refresh leaves the first item selected.
        clearSelect()

        if (isGetProductSuccess) {
            mViewBind.getProductFailedLayout.gone()
            mViewBind.pricingItemRecycler.visible()
            mViewBind.btnGoNow.normalAlpha()
            mViewBind.btnRestorePurchases.normalAlpha()
        } else {
            mViewBind.getProductFailedLayout.visible()
            mViewBind.pricingItemRecycler.gone()

            // On failure both purchase buttons are dimmed, while the try-again button keeps its
            // look.
            mViewBind.btnGoNow.disableAlpha()
            mViewBind.btnRestorePurchases.disableAlpha()
        }
        // Redraws all rows so the hasSelect changes from clearSelect appear.
        mAdapter.notifyDataSetChanged()

    }

    /**
     * Clears every item, then selects index 0. On an empty list, changeData(0) throws inside its
     * try, so nothing is selected and lastSelectIndex keeps its old value.
     */
    private fun clearSelect() {
        for ( bean in priceItemList){
            bean.hasSelect = false
        }
        changeData(0)
    }

    override fun initData() {

    }

}
