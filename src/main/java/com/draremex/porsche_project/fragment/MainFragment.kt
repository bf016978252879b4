/*
 * Hosts the main three-tab screen: a view pager with a bottom bar whose icons and title colors are
 * swapped by selectTab, plus a points-purchase flow through GoogleBillingHelper. initView asks the
 * view model for the points configuration, and when that arrives with products a billing helper is
 * built once for their product ids. Billing events report owned purchases to the view model, and
 * tokens emitted on refreshIntegralLiveData are consumed through the same helper. An EventBus
 * event moves the pager to the third tab, and onDestroy unregisters from EventBus and ends the
 * billing connection.
 */
package com.draremex.porsche_project.fragment

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.onClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentMainBinding
import com.draremex.porsche_project.ext.initMain
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.base.BaseConfig
import com.talmedex.base.BaseFragment
import com.talmedex.eventBus.EventbusCarDetailFinish
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>(), BillingListener {

    /**
     * Tab restored by the delayed first selectTab call; 1 is the home page. selectTab overwrites
     * it with index % 4.
     */
    private var selectTabIndex = 1
    companion object {
        const val SELECT_TAB = "SELECT_TAB"
        private const val TAG = "MainFragment"
    }
    private var billing:GoogleBillingHelper?=null

    /**
     * The bottom bar order differs from the pager order: garage is page 0, home is page 1 and
     * feature is page 2.
     */
    override fun createObserver() {
        //底部导航
        mViewBind.homeBackground.onClick(0L) {
            selectTab(1)
        }
        mViewBind.garageBackground.onClick(0L) {
            selectTab(0)
        }
        mViewBind.featureBackground.onClick(0L) {
            selectTab(2)
        }
        // Each value carries a purchase token to consume; until the helper exists, the safe call
        // in consumePurchase makes this do nothing.
        mainCollect(mViewModel.refreshIntegralLiveData, lifecycleScope) {
            consumePurchase(it.purchaseToken)
        }
        // A null configuration is skipped. The helper is built only when the product list is
        // non-empty and no helper exists, so later emissions do not open a second connection.
        mainCollect(mViewModel.integralConfigLiveData, lifecycleScope) {
            if(it == null) {
                return@mainCollect
            }
            val list: MutableList<String> = ArrayList()
            if (it.integral.isNotEmpty()) {

               it. integral.forEach {
                  list.add(it.purchaseProductId)
               }
                if(billing==null){
                    billing=GoogleBillingHelper(Utils.getApp(),list, obfuscatedProfileId = null, billingListener = this)
                }
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.requestIntegralConfig()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initMain(
            mViewBind.mainViewpager,
            this
        )

        // Runs 200 ms after initMain wires the pager; the null check skips it if the fragment's
        // view is gone by then.
        view?.postDelayed({
            if (view == null) {
                return@postDelayed
            }

            selectTab(selectTabIndex)
        }, 200)

        val width = ScreenUtils.getScreenWidth()
        // The background keeps a 375:100 ratio to the screen width, e.g. a 1080 px screen gives
        // 1080*100/375 = 288 px.
        val backgroundHeight = width * 100 / 375
        mViewBind.bg.layoutParams.width = width
        mViewBind.bg.layoutParams.height = backgroundHeight

        val garageParams = mViewBind.garageTitle.layoutParams as ConstraintLayout.LayoutParams
        val featureParams = mViewBind.featureTitle.layoutParams as ConstraintLayout.LayoutParams
        val simParams = mViewBind.homeBackground.layoutParams as ConstraintLayout.LayoutParams

        // These use the same 375 base with integer division: at 1080 px the titles get 23 px and
        // the home background 100 px.
        garageParams.bottomMargin = width * 8 / 375
        featureParams.bottomMargin = garageParams.bottomMargin

        simParams.bottomMargin = width * 35 / 375
        if(BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")){
            mViewBind.buttonLayout.gone()
        }
    }

    fun selectTab(index: Int) {


        LogTool.writeDebug(TAG,"shili:"+mViewBind.mainViewpager)

        // The when maps 0 to garage, 1 to home and anything else, 3 and negative remainders
        // included, to feature; e.g. selectTab(5) stores 1 and shows home.
        selectTabIndex = index % 4
        LogTool.writeDebug(TAG,"index = $index selectTabIndex = $selectTabIndex")
        when (selectTabIndex) {
            0 -> {
                mViewBind.mainViewpager.setCurrentItem(0, false)

                mViewBind.homeIcon.setImageResource(R.drawable.ic_home_un)
                mViewBind.homeTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))

                mViewBind.garageIcon.setImageResource(R.drawable.ic_garage)
                mViewBind.garageTitle.setTextColor(ColorUtils.getColor(R.color.color_62c495))

                mViewBind.featureIcon.setImageResource(R.drawable.ic_features_un)
                mViewBind.featureTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))
            }
            1 -> {
                mViewBind.mainViewpager.setCurrentItem(1, false)

                mViewBind.homeIcon.setImageResource(R.drawable.ic_home)
                mViewBind.homeTitle.setTextColor(ColorUtils.getColor(R.color.color_62c495))

                mViewBind.garageIcon.setImageResource(R.drawable.ic_garageic_un)
                mViewBind.garageTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))

                mViewBind.featureIcon.setImageResource(R.drawable.ic_features_un)
                mViewBind.featureTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))
            }
            else -> {
                mViewBind.mainViewpager.setCurrentItem(2, false)

                mViewBind.homeIcon.setImageResource(R.drawable.ic_home_un)
                mViewBind.homeTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))

                mViewBind.garageIcon.setImageResource(R.drawable.ic_garageic_un)
                mViewBind.garageTitle.setTextColor(ColorUtils.getColor(R.color.color_999999))

                mViewBind.featureIcon.setImageResource(R.drawable.ic_features)
                mViewBind.featureTitle.setTextColor(ColorUtils.getColor(R.color.color_62c495))
            }
        }
    }

    /**
     * Delivered on the main thread, then after 200 ms switches to the feature tab, page 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventbusCarDetailFinish) {
        ThreadUtils.runOnUiThreadDelayed({
            selectTab(2)
            mViewBind.mainViewpager.setCurrentItem(2, false)
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        LogTool.writeDebug(TAG,"VISIBLE:"+isVisible+"vs"+isResumed)

    }

    /**
     * Acts only while the fragment is resumed, so events in other states are dropped. A completed
     * owned-purchases query sends each purchase's package name, first product id and token to
     * googlePay; a successful consume is only logged.
     */
    @Throws(JSONException::class)
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?) {
        LogTool.writeDebug(TAG,message!!)
        if (isResumed) {
            if (event.isQueryOwnedPurchasesFlow) {
                if (event == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE) {
                    LogTool.writeDebug(TAG,"获取已购买列表成功"+billing?.getPurchases())
                    billing?.getPurchases()!!.forEach {
                        mViewModel.googlePay( it.packageName,it.products[0], "","",it.purchaseToken)
                    }
                }
            } else if (event.isConsumePurchaseFlow) {
                if (event == BillingEvent.CONSUME_PURCHASE_SUCCESS) {
                    LogTool.writeDebug(TAG,"消耗成功")
                }
            }
        }
    }

    /**
     * Unregisters before super and ends the helper's connection, if a helper was ever created.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        billing?.endClientConnection()
        super.onDestroy()
    }
    private fun consumePurchase(purchaseToken: String) {
        billing?.consumePurchase(purchaseToken)
    }

    override fun updateCountryCode(countryCode: String) {

    }
}
