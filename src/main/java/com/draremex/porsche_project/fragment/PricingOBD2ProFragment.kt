/*
 * Shows a one-column list of pricing items, lets the user select one, and passes the chosen
 * PricingBean to a callback. Restore and retry taps go to their own callbacks, which the host
 * sets. Each bean's hasSelect flag and lastSelectIndex hold the selection together. refreshUI
 * rebuilds that state from isGetProductSuccess and LoginModel.userInfo. Callers set priceItemList,
 * isGetProductSuccess and the callbacks, then call refreshUI, which returns early until the
 * fragment is added.
 */
package com.draremex.porsche_project.fragment

import android.view.View
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.disableAlpha
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.normalAlpha
import com.base.jetpackmvvm.ext.view.onClick
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentPricingObd2proFenvelioBinding
import com.draremex.porsche_project.ui.adapter.FenvelioItemPricingAdapter
import com.draremex.porsche_project.ui.bean.PricingBean
import com.talmedex.LoginModel
import com.talmedex.ext.grid
import androidx.viewbinding.ViewBinding

class PricingOBD2ProFragment: DiagBaseFragment() {

    /**
     * The adapter draws selected items with the first drawable and the other items with the
     * second.
     */
    private val mAdapter by lazy {
        FenvelioItemPricingAdapter().apply {
            selectBackgroundResourceId=R.drawable.shape_reat_r8_000000_select_3784f7_foreground
            normalBackgroundResourceId=R.drawable.shape_reat_r8_000000_foreground
            hasMechanicPage=false
        }
    }

    companion object {
        private val TAG by lazy {
            PricingOBD2ProFragment::class.java.simpleName
        }
    }

    /**
     * Gets the bean at lastSelectIndex when the go button is tapped; if it is null, the tap does
     * nothing.
     */
    var startPayClick: ((pricingBean:PricingBean) -> Unit)? = null

    /**
     * 恢复购买
     */
    var restoreClick: (() -> Unit)? = null

    /**
     * 重新获取商品
     */
    var tryAgainClick: (() -> Unit)? = null

    /**
     * 上一次选中的索引
     */
    private var lastSelectIndex: Int = 0

    /**优惠项列表*/
    var priceItemList= mutableListOf<PricingBean>()

    val tempLayoutId: Int by lazy {
        0
    }

    override fun getLayoutId(): Int = tempLayoutId

    /**
     * 通过 by lazy 方式 获得 layout
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentPricingObd2proFenvelioBinding.inflate(layoutInflater)
    }

    /**
     * viewbinding
     */
    override fun getViewBinding(): ViewBinding = tempViewBinding

    private val mViewBind: FragmentPricingObd2proFenvelioBinding by lazy {
        viewBinding as FragmentPricingObd2proFenvelioBinding
    }

    override fun initView() {
       //商品信息列表
        mViewBind.pricingItemRecycler.grid(1).adapter = mAdapter
        mAdapter.setNewInstance(priceItemList)

        mViewBind.btnGoNow.onClick {
            // An out-of-range index is reset to 0 and the tap is ignored. For example, this
            // happens if the list shrank from three items to one while index 2 was selected. The
            // user then has to tap again.
            if (lastSelectIndex >= priceItemList.size) {
                lastSelectIndex = 0
                return@onClick
            }
            if (lastSelectIndex < 0) {
                lastSelectIndex = 0
                return@onClick
            }

            val pricingBean = priceItemList[lastSelectIndex]
            startPayClick?.invoke(pricingBean)
        }
        // Taps change the selection only while the adapter is not in mechanic mode, which
        // refreshUI turns on for OBD2 Pro users.
        mAdapter.setOnItemClickListener { _, view: View, position: Int ->

            //机械师会员不可切换选中项
            if(mAdapter.isMechanic)return@setOnItemClickListener
            changeData(position)
        }

        //恢复购买
        mViewBind.btnRestorePurchases.clickNoRepeat {
            restoreClick?.invoke()
        }

        //重新获取商品
        mViewBind.btnTryAgain.clickNoRepeat {
            tryAgainClick?.invoke()
        }

        refreshUI()
    }

    override fun initData() {
    }

    /**
     * 是否能获取商品
     */
    var isGetProductSuccess:Boolean=true

    /**
     * Always clears the selection and selects item 0 first. It then shows either the list or the
     * failure layout, and finishes with a full adapter refresh so that every row's flag is
     * redrawn.
     */
    fun refreshUI(){
        if(!isAdded)return
        clearSelect()
        if(isGetProductSuccess){//能获取商品
            mViewBind.getProductFailedLayout.gone()
            mViewBind.pricingItemRecycler.visible()
            mViewBind.btnGoNow.normalAlpha()

            mViewBind.btnRestorePurchases.normalAlpha()

            val userInfo = LoginModel.userInfo
            if(userInfo==null||!userInfo.isOBD2Pro()){//非会员
                mViewBind.btnGoNow.normalAlpha()
                mViewBind.btnGoNow.text=getString(R.string.get_now)
                //判断是否有选中项
                priceItemList.find { it.hasSelect }.apply {
                    if(this==null){
                        changeData(0)
                    }
                }
                mAdapter.isMechanic=false
            }else{
               //机械师会员
                mViewBind.btnGoNow.disableAlpha()
                mViewBind.btnGoNow.text=getString(R.string.app_already_joined)
                // Members see no highlighted item, and the adapter's mechanic flag blocks any new
                // selection.
                priceItemList.forEach {
                    it.hasSelect=false
                }
               mAdapter.isMechanic=true
            }
        }else{//不能获取商品
            mViewBind.getProductFailedLayout.visible()
            mViewBind.pricingItemRecycler.gone()
            mViewBind.btnGoNow.disableAlpha()
            mViewBind.btnRestorePurchases.disableAlpha()
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Selects only the item at index, then redraws the old and new rows. For example, moving from
     * 0 to 2 sets item 2 true, clears items 0 and 1, and redraws rows 2 and 0. lastSelectIndex
     * must be read before it is updated so that the old row gets redrawn. An invalid index throws
     * on the first line, and the catch leaves all state unchanged.
     */
    private fun changeData(index:Int){
        try {
            priceItemList[index].hasSelect=true
            priceItemList.forEachIndexed { indexSelect, pricingBean ->
                if(index!=indexSelect){
                    pricingBean.hasSelect=false
                }
            }
            mAdapter.notifyItemChanged(index)
            mAdapter.notifyItemChanged(lastSelectIndex)
            lastSelectIndex=index
        }catch (e:Exception){
        }
    }

    /**
     * 清空选中项
     */
    private fun clearSelect(){
        // Clears every flag and then selects item 0. For a non-empty list, item 0 is then the only
        // selected item and lastSelectIndex is 0.
        priceItemList.forEachIndexed { indexSelect, pricingBean ->
            pricingBean.hasSelect=false
        }
        changeData(0)
    }

}
