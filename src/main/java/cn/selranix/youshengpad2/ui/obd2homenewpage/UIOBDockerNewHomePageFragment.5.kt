package cn.selranix.youshengpad2.ui.obd2homenewpage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.base.jetpackmvvm.ext.view.gone
import com.base.jetpackmvvm.ext.view.visible
import com.draremex.porsche_project.ui.dialog.UIOBDockerDownloadDialog
import com.fenvelio.fenvelio.R
import com.talmedex.flow.mainCollect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysluacore.lua.YSLuaManager
import com.talmedex.ysstorage.DSUtils
import cn.selranix.youshengpad2.ui.UIDiagBaseFragment
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.youshengpad2.ui.YSCarInfoAndroid
import cn.selranix.youshengpad2.ui.functioncheck.adapter.FunctionCheckIdentificationAdapter
import cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs.HomeTabSelectType
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking

@Route(path = "/app/func_engine_jni/FenveLioHomeNewPage")
class UIOBDockerNewHomePageFragment : UIDiagBaseFragment() {

    private val functionCheckIdentificationAdapter = FunctionCheckIdentificationAdapter()
    private lateinit var mVin: TextView
    private var gestureDetector: GestureDetector? = null

    private var isConnect = false

    private fun initObserver() {
        // The button stays hidden until isShowChangeCar emits true.
        mViewBinding.tvChangeCar.gone()
        mDelegate?.isShowChangeCar?.mainCollect(lifecycleScope) {
            if (it) {
                mViewBinding.tvChangeCar.visible()
            } else {
                mViewBinding.tvChangeCar.gone()
            }
        }
        mDelegate?.funcCheckVisible?.mainCollect(lifecycleScope) {
            if (it) {
                mViewBinding.tvCheck.visible()
            } else {
                mViewBinding.tvCheck.gone()
            }
        }
        mViewBinding.tvChangeCar.clickNoRepeat {
            setNowReturnCode(0)
        }
        // An empty VIN leaves the previous text in place. Each VIN update also re-applies a
        // non-empty stored brand.
        YSCarInfoAndroid.shared().vinLiveData.mainCollect(lifecycleScope) { vin ->
            if (vin.isNotEmpty()) {
                mVin.text = "${"VIN:"}$vin"
            }
            YSCarInfoAndroid.shared().carInfoStruct.m_strBrand.takeIf { brand -> brand.isNotEmpty() }
                ?.let {
                    mViewBinding.obd2Model.visible()
                    mViewBinding.obd2Model.text = it
                }
        }

        YSCarInfoAndroid.shared().brandLiveData.mainCollect(lifecycleScope) { brand ->
            if (brand.isNotEmpty()) {
                mViewBinding.obd2Model.visible()
                mViewBinding.obd2Model.text = brand
            }
        }

        YSCarInfoAndroid.shared().carInfoLiveData.mainCollect(lifecycleScope) {
            initData()
        }
        runBlocking {
        }

        // Raw voltage is divided by 10000 and rounded half-up (mode 4) to one decimal. For
        // example, 124960 gives 12.496, shown as "12.5".
        YSCarInfoAndroid.shared().voltageLiveData.mainCollect(lifecycleScope) {
            // 计算最终的sptring
            val spannable = SpannableString(
                BigDecimal((it.toFloat() / 10000)
                    .toString()).setScale(1, 4).toString()+"V\n Voltage")
            // The suffix "V\n Voltage" is 10 characters, so ending the span 9 before the end
            // colours the number plus "V". For example, "12.5V\n Voltage" (14 characters) is
            // coloured over 0..5, which is "12.5V".
            spannable.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        com.talmedex.ysbase.R.color.color_F6D13A
                    )
                ),
                0,
                spannable.length - 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mViewBinding.obd2Voltage.text = spannable
        }
        mMainViewModel.carResultLiveData.mainCollect(lifecycleScope) {
        }
    }
    private fun initPopWindow(v: View, isFirst: Boolean = false) {
        // 加载popupWindow布局
        val popWindowLayout = LayoutInflater.from(context)
            .inflate(R.layout.home_functions_check_popup, null, false)
        setupRecyclerView(popWindowLayout)
        val popupWindow =
            PopupWindow(popWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindowLayout.findViewById<TextView>(R.id.tv_adapter_name).text =
            YSConnectManager.shared.connectDelegate?.adapterName
        popupWindow.animationStyle = 0 // 禁止动画
        setupClickListeners(popWindowLayout, popupWindow)
        popupWindow.isTouchable = true // PopupWindow可接收触摸事件
        popupWindow.setTouchInterceptor { view, event -> false } // 不拦截触摸事件
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置空背景
        popupWindow.showAsDropDown(v, 0, 0) // 0,0表示PopupWindow的位置正好依附在View的正下方
        // The mode selection dialog follows only the first popup, and only when enhanced diagnosis
        // is available outside demo mode.
        popupWindow.setOnDismissListener {
            if (isFirst) {
                if (enhancedDiagnoseAvailable() && !UIMainFragment.isDemo) {
                    homeTabSelectDialog.show(childFragmentManager)
                }
            }
        }
    }

    private fun onGestureTouch(v: View, event: MotionEvent): Boolean {
        // gestureDetector must be assigned before any touch is routed here, or this throws.
        return gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Demo mode counts as connected even when no adapter is attached.
     */
    private fun isConnect(): Boolean {
        return isConnect || UIMainFragment.isDemo
    }

    /**
     * An empty or missing VIN never counts as new. Otherwise the VIN is compared with the one
     * stored under "home_tab_select_vin".
     */
    private fun isNewVIN(): Boolean {
        val currentVin = YSCarInfoAndroid.shared().GetVIN()
        return if (currentVin.isNullOrEmpty()) {
            false
        } else {
            val oldVin = DSUtils.getString("home_tab_select_vin")
            oldVin != currentVin
        }
    }

    /**
     * 监听功能检测列表数据
     */
    private fun observerFunctionsList() {
        mDelegate?.apply {
            // The list is pushed only once adding has finished, so the adapter never shows a
            // partial list. The loading indicator is dismissed then too.
            funcCheckListAddFinish.mainCollect(lifecycleScope) {
                if (it) {
                    functionCheckIdentificationAdapter.setList(functionCheckList)
                    functionCheckIdentificationAdapter.notifyDataSetChanged()
                    YSLuaManager.getInstance().dismissLoading()
                }
            }
        }
    }

    private fun onCountDownFinished() {
        mViewBinding.layoutEntry.gone()
    }

    private fun openDownloadDialog() {
        val bundle = Bundle()
        bundle.putString("key", "Service")
        val dialog = UIOBDockerDownloadDialog()
        dialog.arguments = bundle
        // Any failure to show the dialog is printed and swallowed, so the screen stays up.
        try {
            dialog.show(childFragmentManager, "DownloadDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 读取模式选择
     */
    private fun readHomeTabSelectConfig(): HomeTabSelectType {
        // When no mode is stored, index 0 is used.
        val setup = DSUtils.getInt("home_tab_select_index", 0)
        return HomeTabSelectType.fromInt(setup)
    }

}
