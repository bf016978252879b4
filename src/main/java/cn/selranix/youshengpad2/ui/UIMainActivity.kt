/*
 * Hosts the diagnosis screen: on a normal start it resolves a fragment through ARouter, passes it
 * vehicle, brand and the shared entry info, and places it in the root layout. A fresh launch
 * without the start_activity extra is sent to MainActivity before any layout is set. The kept
 * fragment reference later turns Back presses into return codes for whichever child fragment is
 * current. A lost network raises a dialog.
 */
package cn.selranix.youshengpad2.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.func.UICreateFeedbackFragment
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.base.jetpackmvvm.network.manager.NetState
import com.draremex.porsche_project.databinding.UiMainActivityLayoutBinding
import com.draremex.porsche_project.ui.activity.MainActivity
import com.draremex.porsche_project.ui.dialog.DialogUtils
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.fenvelio.R
import com.talmedex.BrandModel
import com.talmedex.Constants
import com.talmedex.base.DiagBaseActivity
import com.talmedex.config.ConfigLoader

class UIMainActivity : DiagBaseActivity() {

    companion object {
        private const val TAG = "UIMainActivity"

        private const val UIMainActivity_ReminderDialog_Key = "UIMainActivity_ReminderDialog_Key"

        /**
         * Shared by every instance and handed to the routed fragment as YSEntryInfo. As a public
         * var it can be replaced before initView reads it.
         */
        var entryInfo = EntryInfo(Constants.YSVehicleType.T_OBD2, UIConfig.FunctionType.Default_Entry)
    }

    /**
     * Stays null unless the route resolves, and then onKeyDown ignores Back.
     */
    private var uiMainFragment: UIMainFragment? = null

    private val binding by lazy { UiMainActivityLayoutBinding.inflate(layoutInflater) }

    private var isShowRemainerDialog = false

    private fun initView() {
        // With no selected brand, the lookup uses brand id "0", and BrandName and VehicleCode are
        // passed as null.
        val vehicleName =
            ConfigLoader.getVehicleNameByBrandId(BrandModel.brandBean?.brandId ?: "0")
        val brandBean = BrandModel.brandBean
        ARouter.getInstance().build("/app/func_engine_jni/main_fragment")
            .withString("VehicleName", vehicleName)
            .withString("FunctionModel", "Diagnosis")
            .withString("BrandName", brandBean?.name)
            .withString("VehicleCode", brandBean?.moduleCode)
            .withObject("TopViewConfig", mutableMapOf("functionName" to "Diagnosis"))
            .withObject("YSEntryInfo", entryInfo)
            .navigation()?.apply {
                // The route must resolve to a UIMainFragment, since this cast fails for any other
                // type.
                uiMainFragment = this as UIMainFragment
                supportFragmentManager.run {
                    beginTransaction().run {
                        replace(R.id.root_layout, this@apply as Fragment)
                        commit()
                    }
                }
            }
    }

    /**
     * Exceptions from the base result handling are logged with all three arguments and swallowed,
     * so a failing result cannot crash the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            LogTool.writeError(TAG,"onActivityResult: requestCode:$requestCode resultCode:$resultCode data:$data e:$e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingHelper.shared.billingGoogle

        // A restored instance skips the redirect below and builds its content again; the saved
        // state is only logged.
        if (savedInstanceState != null) {
            LogTool.writeDebug(TAG, "onCreate: ${savedInstanceState.getSerializable("state")}")
            if (savedInstanceState.getSerializable("state") == "normal") {
                // through
            }

        } else if (intent.getStringExtra("start_activity").isNullOrEmpty()) {
            // If the SDK is still running, the engine fragment is asked to exit instead of
            // finishing the activity. When its weak reference is already empty, nothing happens.
            startActivity(Intent(this, MainActivity::class.java))
            if (YSSDKAndroidHelper.getInstance().isRunning) {
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.exitFunctionExecution()
            } else {
                finish()
            }
            // Returning here leaves the content view unset and initView uncalled.
            return
        }

        setContentView(binding.root)
        YSSDKAndroidHelper.getInstance()
        // Must follow setContentView, because the fragment replaces R.id.root_layout inside that
        // layout.
        initView()
        ARouter.getInstance().inject(this)
        YSUploadManager.shared
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // uiCurrentFragment gets the code before uiCurrentNativeFragment. True is returned for
            // every key, so the system never runs its own Back action.
            KeyEvent.KEYCODE_BACK -> {
                uiMainFragment?.let { tempUiMainFragment ->
                    if (tempUiMainFragment.uiCurrentFragment != null) {
                        if (tempUiMainFragment.uiCurrentFragment is UICreateFeedbackFragment) {
                            // 资料上传使用拦截假返回值
                            tempUiMainFragment.uiCurrentFragment?.setNowReturnCode(-200)
                        } else {
                            tempUiMainFragment.uiCurrentFragment?.setNowReturnCode(UIConfig.ID_BACK)
                        }
                    } else {
                        tempUiMainFragment.uiCurrentNativeFragment?.setNowReturnCode(UIConfig.ID_BACK)
                    }
                }
            }
        }
        return true
    }

    override fun onNetworkStateChanged(netState: NetState?) {
        super.onNetworkStateChanged(netState)
        // A null state counts as a lost network, the same as one whose isSuccess is false.
        if (netState == null || !netState.isSuccess) {
            DialogUtils.showNoNetworkDialog()
        }
    }
}
