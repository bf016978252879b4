/*
 * Holds shared event flows for a screen's buttons and runs two backend requests, plan activation
 * and code redemption. Each request builds a JSON body from one argument, runs launchFlow on the
 * IO dispatcher, and switches to the UI thread with ThreadUtils before handling the reply.
 * Activation stores the returned rights on the logged-in user, picks an SDK product type from the
 * build flavor or those rights, then emits on activationLiveData. Redemption reports success
 * through redeemCodeLiveData and otherwise shows the server text as a toast.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.talmedex.LoginModel
import com.talmedex.base.BaseConfig
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.DialogShowInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShareDataViewModel : BaseViewModel() {
    private val TAG = "ShareDataViewModel"
    /**
     * Each action has a pair of Boolean flows, one for the action and one for its back event;
     * nothing in this class emits on these pairs, so other code drives them.
     */
    val learnMoreLiveData = DefaultMutableSharedFlow<Boolean>()
    val learnMoreBackLiveData = DefaultMutableSharedFlow<Boolean>()

    val contactSupportLiveData = DefaultMutableSharedFlow<Boolean>()
    val contactSupportBackLiveData = DefaultMutableSharedFlow<Boolean>()

    val tryAgainLiveData = DefaultMutableSharedFlow<Boolean>()
    val tryAgainBackLiveData = DefaultMutableSharedFlow<Boolean>()

    val readyLiveData = DefaultMutableSharedFlow<Boolean>()
    val readyBackLiveData = DefaultMutableSharedFlow<Boolean>()

    /**
     * These three are var, so reassigning one leaves earlier collectors attached to the old flow.
     */
    var activationLiveData = DefaultMutableSharedFlow<Boolean>()
    var redeemCodeLiveData = DefaultMutableSharedFlow<Boolean>()
    var showDialogInfoLiveData = DefaultMutableSharedFlow<DialogShowInfoBean>()
    /**
     * 激活套餐
     */
    fun activationPlan(sn:String){
        val params = JSONObject()
        params.put("uuid",sn)
        val jsonBody = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { apiService ->
                apiService.activationPlan(jsonBody)
            }.catch {
                println("捕获异常 : " + it.message)
                // A failed request ends here with false; unlike the success path, this emits
                // without switching to the UI thread.
                activationLiveData.ioEmit( false)
            }.collect {
                ThreadUtils.runOnUiThread {
                    it.result?.let {
                        // If no user is logged in, the rights are not stored, but the product type
                        // below is still set from the reply.
                        LoginModel.userInfo?.rights=it.rights
                        LogTool.writeDebug(TAG,"getUserDetail rights:${it.rights}")
                        // product type follows the build flavor, otherwise the user's rights
                        if (BaseConfig.FLAVOR.lowercase().contains("obd2")) {
                            // The flavor is lowercased first, so case does not matter, and obd2 is
                            // checked before fenvelio.
                            YSSDKAndroidHelper.getInstance().SetProductType(1013)
                        }else if (BaseConfig.FLAVOR.lowercase().contains("fenvelio")){
                            YSSDKAndroidHelper.getInstance().SetProductType(1014)
                        }else{
                            // Example: a flavor with neither marker and rights 0 gives 1010; any
                            // other rights value gives 1011.
                            if (it.rights == 0) {
                                YSSDKAndroidHelper.getInstance().SetProductType(1010)
                            }else{
                                YSSDKAndroidHelper.getInstance().SetProductType(1011)
                            }
                        }

                    }

                    // True is emitted for every collected reply, even when result is null.
                    activationLiveData.ioEmit( true)

                }
            }
        }
    }

    /***
     * 兑换码
     */
    fun redeemCode(code: String) {
        val params = JSONObject()
        params.put("code", code)
        val jsonBody = RequestUtil.getRequestString(params)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { apiService ->
                apiService.redeemCode(jsonBody)
            }.catch {
                println("捕获异常 : " + it.message)
                ThreadUtils.runOnUiThread {
                    ToastUtils.showLong(it.message)
                    redeemCodeLiveData.ioEmit( false)
                }
            }.collect {
                ThreadUtils.runOnUiThread {
                    // A non-zero errcode only shows the result text; redeemCodeLiveData gets no
                    // emission then, so false comes only from the catch block.
                    if (it.errcode == 0) {
                        redeemCodeLiveData.ioEmit( true)
                    }else{
                        ToastUtils.showLong(it.result)
                    }
                }
            }
        }
    }

}
