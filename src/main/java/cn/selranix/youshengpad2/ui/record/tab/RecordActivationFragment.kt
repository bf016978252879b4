/*
 * Shows a vehicle's function backup records and restores a chosen one. initView picks the VIN and
 * connection mode from the arguments, onRefresh requests that VIN's list, and the createObserver
 * collector sorts and displays it. Tapping an item's operation view calls
 * VehicleManager.recoveryBackupInfo when the Lua engine reports Finish, and calls initLua
 * otherwise. One loading dialog, held in loadingView, covers the restore.
 */
package cn.selranix.youshengpad2.ui.record.tab

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.record.ActivationAdapter
import cn.selranix.youshengpad2.ui.record.UIRecordViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.draremex.porsche_project.databinding.FragmentCommonListBinding
import com.draremex.porsche_project.viewmodel.CarFuncViewModel
import com.fenvelio.fenvelio.R
import com.talmedex.base.BaseRefreshFragment
import com.talmedex.dialog.LoadingDialog
import com.talmedex.ext.workOnIO
import com.talmedex.flow.mainCollect
import com.talmedex.utils.ApplicationUtils
import com.talmedex.ysluacore.center.VehicleManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.func.FuncBackupComparator
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean
import java.util.Collections

class RecordActivationFragment : BaseRefreshFragment<UIRecordViewModel, FragmentCommonListBinding>() {

    private var activationAdapter: ActivationAdapter? = null
    /**
     * Set in initView. When isConnect is false, the list was opened for a passed-in VIN and
     * restore taps are refused.
     */
    private  var vin = ""
    private var isConnect = false
    private  val mFuncViewModel: CarFuncViewModel by lazy {
        ViewModelProvider(this)[CarFuncViewModel::class.java]
    }
    private  fun initLua() {
        // Each emitted Lua version goes to checkUpdateLua on an IO thread, and the collector
        // exists before requestLuaVersion is called.
        mFuncViewModel.luaVersionInfo.mainCollect(lifecycleScope) {
            workOnIO {
                YSLuaManager.getInstance().checkUpdateLua(it, null)
            }
        }
        mFuncViewModel.requestLuaVersion()
        // Registers the model, brand and year codes under the car info struct's own VIN, not the
        // vin field.
        val info = CarInfo()
        info.modelCode = YSCarInfoAndroid.shared().carInfoStruct.m_strCarID
        info.brandCode = YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID
        info.yearCode = YSCarInfoAndroid.shared().carInfoStruct.m_strYearID
        VehicleManager.getInstance().setCarInfo(YSCarInfoAndroid.shared().carInfoStruct.m_strVin, info)
    }
    private var loadingView: LoadingDialog? = null
    private fun showLoading() {
        // Keeps at most one dialog, so a second call while one is held does nothing.
        if (loadingView != null) {
            return
        }
        loadingView = LoadingDialog()
        loadingView?.show(
            ApplicationUtils.instance.topActivity.supportFragmentManager,
            "LoadingView"
        )
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.functionBackupListLiveData.mainCollect(lifecycleScope) {
            if (it != null) {
                // Sorting is skipped for zero or one record.
                if (it.size > 1) {
                    Collections.sort(it, FuncBackupComparator())
                }
                activationAdapter?.let { it1 -> it1.loadDataNoMore(it, getEmptyView(), showBottomView = false) }
            } else {
                // A null list is still passed to the adapter, with the same empty view.
                activationAdapter?.let { it1 -> it1.loadDataNoMore(it, getEmptyView(), showBottomView = false) }
            }
        }

        // On a request error the message is toasted and the refresh spinner is stopped.
        mViewModel.requestErrorEvent.mainCollect(lifecycleScope) {
            ToastUtils.showShort(it)
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    override fun dismissLoading() {
        // Only a dialog that was actually added is dismissed, and the field is then reset so
        // showLoading can create a fresh one.
        if (loadingView != null && loadingView!!.isAdded) {
            LogTool.writeDebug(TAG,"loadingView.dismiss()")
            loadingView?.dismiss()
            loadingView = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A key_vin argument means stored records viewed offline, so isConnect is false and that
        // VIN is used. Otherwise the connected car's VIN is used.
        if (arguments != null){
            if (requireArguments().containsKey("key_vin")){
                isConnect = false
                vin = requireArguments().getString("key_vin","")
            }else {
                isConnect = true
                vin = YSCarInfoAndroid.shared().GetVIN()
            }
        }else {
            isConnect = true
            vin = YSCarInfoAndroid.shared().GetVIN()
        }
        initRefreshLayout(mViewBind.refreshLayout)
        activationAdapter = ActivationAdapter()
        mViewBind.recyclerView.adapter = activationAdapter
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        activationAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (!isConnect){
                ToastUtils.showShort(StringUtils.getString(R.string.please_connect_device))
                return@setOnItemChildClickListener
            }
            when(view.id){
                R.id.item_operation ->{
                    // The item at the tapped position, cast to a nullable backup bean.
                    val bean : FuncRecordBackupParamBean? = if (activationAdapter != null){
                        activationAdapter?.data?.get(position) as FuncRecordBackupParamBean?
                    }else null
                    // The restore runs only when Lua is ready. Otherwise this tap only starts
                    // initLua, and a later tap does the restore.
                    if (YSLuaManager.getInstance().mLuaInitState ==
                        YSLuaManager.LuaInitState.Finish) {
                        LogTool.writeDebug(TAG, "LuaInitState.Finish")
                        showLoading()
                        VehicleManager.getInstance().recoveryBackupInfo(bean){isSuccess , res ->
                            LogTool.writeDebug(TAG,"recoveryBackupInfo isSuccess $isSuccess")
                            // The callback result picks which toast is shown, and the dialog
                            // closes either way.
                            dismissLoading()
                            if (isSuccess)
                                ToastUtils.showShort(StringUtils.getString(R.string.func_recovery_success))
                            else
                                ToastUtils.showShort(StringUtils.getString(R.string.func_recovery_fail))
                        }
                    } else {
                        LogTool.writeDebug(TAG, "initLua")
                        initLua()
                    }

                }
            }

        }


    }

    companion object {
        val TAG = "RecordActivationFragment"
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onRefresh() {
        super.onRefresh()
        // Fetches the list for the chosen VIN, and the results arrive through the
        // functionBackupListLiveData collector.
        mViewModel.getFuncBackupList(vin)

    }

    override fun onResume() {
        super.onResume()
    }
}
