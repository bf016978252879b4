/*
 * Shows a bottom dialog that lists coin packages from MainViewModel in a three-column grid and
 * buys the selected package through GoogleBillingHelper. convertView finds the views and collects
 * three view-model flows. The first non-empty config fills the list and creates the billing
 * helper. Completed purchases go to googlePay, and its refresh result adds the coins to
 * LoginModel.userInfo and consumes the purchase token. dismiss closes the billing connection.
 */
package com.draremex.porsche_project.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import cn.selranix.logtool.LogTool
import com.blankj.utilcode.util.StringUtils as BlankjStringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.draremex.porsche_project.R
import com.fenvelio.billinggoogle.pay.billinghelper.BillingEvent
import com.fenvelio.billinggoogle.pay.billinghelper.BillingListener
import com.fenvelio.billinggoogle.pay.billinghelper.GoogleBillingHelper
import com.draremex.porsche_project.ui.adapter.BalanceAdapter
import com.draremex.porsche_project.ui.bean.CoinsBean
import com.draremex.porsche_project.viewmodel.MainViewModel
import com.talmedex.LoginModel
import com.talmedex.base.BaseDialog
import com.talmedex.ext.grid
import com.talmedex.ext.onClick
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ScreenUtils
import com.talmedex.utils.StringUtils
import com.talmedex.widget.GridSameSpaceDecoration
import com.talmedex.widget.ViewHolder
import com.talmedex.ysnetwork.entity.Integral
import org.json.JSONException

class RechargeDialog :BaseDialog(), BillingListener {

    /**
     * The provider is scoped to this dialog, so the view model belongs to this dialog instance.
     */
    private val mMainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRechargeBtn: TextView
    private lateinit var mCoinsValues: TextView
    private val mAdapter by lazy { BalanceAdapter(1) }

    /**
     * Stays null until the first non-empty config arrives, so recharge clicks before then do
     * nothing.
     */
    private var billing: GoogleBillingHelper?=null

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER")
    fun updateProductList(list: List<Integral>) {
        LogTool.writeDebug(TAG,list.size.toString())
        // Each package's price is divided by 100 before formatting, so a price of 499 becomes 4.99
        // and is shown after a dollar sign.
        val coinsList = mutableListOf<CoinsBean>()
        list.forEach {
            coinsList.add(
                CoinsBean(
                    it.purchaseProductId,
                    it.integral.toString(),
                    "\$" + StringUtils.getFloatNoMoreThanTwoDigits(it.price / 100.0f)
                )
            )
        }
        mAdapter.data = coinsList
        mAdapter.notifyDataSetChanged()
        // The first package is selected by default. The caller only passes a non-empty list,
        // because coinsList[0] would throw on an empty one.
        mAdapter.selectPosition = 0
        setRecharge(coinsList[0])
        mCoinsValues.text = "${LoginModel.userInfo?.integral} ${BlankjStringUtils.getString(R.string.m_coins)}"

    }

    private fun setRecharge(coinsBean: CoinsBean) {
        LogTool.writeDebug(TAG, "setRecharge: $coinsBean")
        // The button label joins the recharge string with the selected package's amount.
        mRechargeBtn.text = "${BlankjStringUtils.getString(R.string.recharge)} ${coinsBean.amount}"
    }

  @SuppressLint("SetTextI18n")
  override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

        setGravity(Gravity.BOTTOM)
        // The answer to this request arrives through integralConfigLiveData, which is collected
        // further down.
        mMainViewModel.requestIntegralConfig()
        mRecyclerView = holder.findView(R.id.recycler_view)
        mRechargeBtn = holder.findView(R.id.recharge_btn)
        mCoinsValues = holder.findView(R.id.coins_values)

        mRecyclerView.addItemDecoration(
                GridSameSpaceDecoration(
                    ScreenUtils.dipToPxInt(activity, 12f),
                    ScreenUtils.dipToPxInt(activity, 12f)
                )
            )
        mRecyclerView.grid(3).adapter = mAdapter
      // Tapping the package that is already selected changes nothing.
      mAdapter.setOnItemClickListener { _, _, position ->
          if (position != mAdapter.selectPosition) {
              mAdapter.selectPosition = position
              setRecharge(mAdapter.data[position] as CoinsBean)
          }
      }
      mRechargeBtn.onClick {
          try {
              // Buys the product id of the selected package. Any exception from launching is
              // printed and swallowed.
              billing?.launchPurchaseFlow(requireActivity(),mAdapter.data[mAdapter.selectPosition].id)
          }catch (e:Exception){
              e.printStackTrace()
          }
      }

      // Credits the granted coins first and then consumes the token, so the same consumable
      // product can be bought again.
      mMainViewModel.refreshIntegralLiveData.mainCollect(lifecycleScope) {
            updateIntegral(it.integral)
            consumePurchase(it.purchaseToken)
            mCoinsValues.text =  "${LoginModel.userInfo?.integral} ${BlankjStringUtils.getString(R.string.m_coins)}"
        }
      // Hides the loading dialog that is shown when a purchase completes, so a failed googlePay
      // call does not leave it on screen.
      mMainViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
          ToastUtils.showShort(it)
          DialogUtils.dismissLoading()
      }
      mMainViewModel.integralConfigLiveData.mainCollect(lifecycleScope) {
          // A null config is ignored.
          it ?: return@mainCollect
            if (it.integral.isNotEmpty()) {
                updateProductList(it.integral)
                val list = mutableListOf<String>()
                it.integral.forEach { conf->list.add(conf.purchaseProductId)  }
                // The helper is built only once. Later configs refresh the list but keep the
                // product ids given here.
                if (null==billing){
                    billing = GoogleBillingHelper(
                        Utils.getApp(),
                        productTypes = list,
                        obfuscatedProfileId = null,
                        billingListener = this
                    )
                }
            }
            mCoinsValues.text =  "${LoginModel.userInfo?.integral} ${BlankjStringUtils.getString(R.string.m_coins)}"
        }
    }

    private fun consumePurchase(purchaseToken: String) {
        billing?.consumePurchase(purchaseToken)
    }
    
    override fun intLayoutId(): Int {
        return R.layout.dialog_recharge
    }

    /**
     * Left empty on purpose; country codes are not used here.
     */
    override fun updateCountryCode(countryCode: String) {
    }

    override fun dismiss() {
        // Ends the billing connection before the dialog goes away.
        billing?.endClientConnection()
        super.dismiss()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    @Throws(JSONException::class)
    override fun onBillingEvent(billingEvent: BillingEvent, message: String?, code: Int?) {
        LogTool.writeDebug(TAG,message!! )
        // After owned purchases are queried, each returned purchase is sent to googlePay just like
        // a new purchase. Only the first product id of each purchase is used.
        if (billingEvent.isQueryOwnedPurchasesFlow){
            if (billingEvent == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE){
                LogTool.writeDebug(TAG,"获取已购买列表成功"+ billing?.getPurchases())
                billing?.getPurchases()?.forEach {
                    val packageName = it.packageName
                    val productId = it.products[0]
                    val purchaseToken = it.purchaseToken
                    mMainViewModel.googlePay(packageName,productId,"","",purchaseToken)
                }
            }
        }else if (billingEvent.isPurchaseFlow){
            if (billingEvent == BillingEvent.PURCHASE_COMPLETE){
                LogTool.writeDebug(TAG,"购买成功"+ billing?.getPurchases())
                try {
                    // A failure to show the loading dialog is printed and does not stop the
                    // purchases from being sent below.
                    DialogUtils.showLoading(requireActivity().supportFragmentManager)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                billing?.getPayPurchases()!!.forEach {
                    val packageName = it.packageName
                    val productId = it.products[0]
                    val purchaseToken = it.purchaseToken
                    mMainViewModel.googlePay(packageName,productId,"","",purchaseToken)
                }
            }else if (billingEvent == BillingEvent.PURCHASE_FAILED){
                // The failure message is only shown when no pay purchases are pending.
                if (billing?.getPayPurchases()?.isEmpty() == true){
                    ToastUtils.showShort(message)
                }
            }
        }else if (billingEvent.isConsumePurchaseFlow){
            // Any consume result hides the loading dialog, whether or not the consume succeeded.
            DialogUtils.dismissLoading()
            if (billingEvent == BillingEvent.CONSUME_PURCHASE_SUCCESS){
                LogTool.writeDebug(TAG,"消耗成功" )
            }
        }


    }

    fun updateIntegral(integral: Int) {
        // Adds the granted amount to the stored balance, for example 100 plus 500 gives 600, then
        // saves it with updateUserInfo. A null userInfo throws here.
        LoginModel.userInfo!!.integral = LoginModel.userInfo!!.integral + integral
        LoginModel.updateUserInfo(LoginModel.userInfo)
    }

    companion object{
        val TAG = "RechargeDialog"
    }
}
