/*
 * Hosts two child pages for choosing an OBD adapter, one automatic and one manual, in a ViewPager2
 * with swiping turned off, so only the two tab labels move between them. initView requests
 * Bluetooth and fine-location permissions, sets both the TCP and Bluetooth connectors to start an
 * OBD2 Bluetooth connection through the SDK, and passes jumpToDiagListener down to both children.
 * Each page change stops scanning, drops both connections, marks the status NOT_CONNECTED,
 * highlights the chosen tab and resets that child's UI. A tab switch is only made when the page
 * being left agrees through canSwitchTab.
 */
package com.draremex.porsche_project.fragment.obdadapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.ysandroidsdk.EntryInfo
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.jetpackmvvm.ext.view.clickNoRepeat
import com.blankj.utilcode.util.ColorUtils
import com.draremex.porsche_project.R
import com.draremex.porsche_project.databinding.FragmentFenvelioSelectAdapter2Binding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talmedex.Constants
import com.talmedex.base.BaseConfig
import com.talmedex.utils.QuickIntentUtils
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect

@Route(path = FenveLioSelectOBDAdapterFragment.AROUTE_KEY)
class FenveLioSelectOBDAdapterFragment: DiagBaseFragment() {
    companion object{
        const val AROUTE_KEY = "/app/main/FenveLioSelectOBDAdapterFragment"

        private const val obdockerbluetoothSelectDialogTAG = "obdockerbluetoothSelectDialog"
        private val TAG by lazy { FenveLioSelectOBDAdapterFragment::class.java.simpleName }

    }
    /**
     * Its value is copied into both children during initView, so it must be set before initView
     * runs; assigning it afterwards does not reach the children.
     */
    var jumpToDiagListener: ((info: EntryInfo) -> Unit)? = null

    val tempLayoutId: Int by lazy {0}
    /**
     * Lazy, so one binding is inflated and the same instance is returned on every call; because it
     * reads layoutInflater, it must first be read once the fragment is attached.
     */
    val tempViewBinding: ViewBinding by lazy { FragmentFenvelioSelectAdapter2Binding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = tempLayoutId
    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * viewBinding always returns the FragmentFenvelioSelectAdapter2Binding inflated above, so this
     * cast holds.
     */
    private val mViewBinding: FragmentFenvelioSelectAdapter2Binding by lazy { viewBinding as FragmentFenvelioSelectAdapter2Binding }
    /**
     * Single lazily built instances, so the pager, the tab handlers and resetUI all reach the same
     * objects.
     */
    private val fenvelioSelectOBDAdapterAutomaticFragment by lazy { FenveLioSelectOBDAdapterAutomaticFragment() }
    private val fenvelioSelectOBDAdapterManualFragment by lazy { FenveLioSelectOBDAdapterManualFragment() }

    override fun initView() {

        // Both callbacks are empty, so setup below carries on without waiting for the user's
        // answer.
        XXPermissions.with(this)
            .permission(Permission.Group.BLUETOOTH)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {}
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
            })

        // Both transports get the same block, so either one, when it asks for an ELM327
        // connection, starts a Bluetooth connection for vehicle type T_OBD2.
        YSTCPConnect.shared.connectELM327Block = {
            YSSDKAndroidHelper.getInstance().bluetoothConnect(Constants.YSVehicleType.T_OBD2)
        }
        YSBluetoothConnect.shared.connectELM327Block = {
            YSSDKAndroidHelper.getInstance().bluetoothConnect(Constants.YSVehicleType.T_OBD2)
        }

        mViewBinding.titleBar.setTitle(R.string.app_connect)
        mViewBinding.titleBar.setRightText(R.string.app_connection_guide)
        mViewBinding.titleBar.setRightTextBlod(true)
        mViewBinding.titleBar.setRightTextColor(ColorUtils.getColor(R.color.color_F6D13A))
        // Any exception from popping the back stack is printed instead of being thrown out of the
        // click handler.
        mViewBinding.titleBar.setBackImageListener { _ ->
            try {
                popToStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**跳转到连接说明网页页面*/
        mViewBinding.titleBar.setRightTextListener {  _ ->
            val flavor = BaseConfig.FLAVOR.lowercase()
            // The flavor is lowercased first, so "Beta" or "betaRelease" (giving "betarelease")
            // both pick the beta guide; any other flavor gets the release guide.
            val url = if (flavor.contains("beta")){
                "https://beta.app.example/connect-guide"
            }else{
                "https://app.example/connect-guide"
            }
            QuickIntentUtils.openBrowser(url)
        }

        fenvelioSelectOBDAdapterAutomaticFragment.jumpToDiagListener = jumpToDiagListener
        fenvelioSelectOBDAdapterManualFragment.jumpToDiagListener = jumpToDiagListener

        // 顺序与 Tab 保持一致
        val fragmentList = listOf(fenvelioSelectOBDAdapterAutomaticFragment, fenvelioSelectOBDAdapterManualFragment)
        mViewBinding.mainViewpager.apply {
            // 禁止滑动
            isUserInputEnabled = false
            // With two pages, a limit of 2 keeps the unselected child alive, so its state survives
            // tab switches.
            offscreenPageLimit = fragmentList.size
            adapter = object : FragmentStateAdapter(this@FenveLioSelectOBDAdapterFragment) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                // Returns the held instances instead of new ones; position 0 is automatic and 1 is
                // manual, matching the list order.
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every page change tears down both transports and resets the shared status, so
                // the newly shown page always starts disconnected.
                override fun onPageSelected(position: Int) {
                    hideSoftInput()
                    YSBluetoothConnect.shared.stopScan()
                    YSBluetoothConnect.shared.disconnect()
                    YSTCPConnect.shared.disconnect()
                    YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
                    when (position) {
                        0 -> {
                            // If the fragment has no context, the background is set to null and no
                            // tab looks selected.
                            mViewBinding.tvAutomatic.background = this@FenveLioSelectOBDAdapterFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
                            mViewBinding.tvManual.background = null
                            fenvelioSelectOBDAdapterAutomaticFragment.resetUI()
                        }
                        1 -> {
                            mViewBinding.tvAutomatic.background = null
                            mViewBinding.tvManual.background = this@FenveLioSelectOBDAdapterFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
                            fenvelioSelectOBDAdapterManualFragment.resetUI()
                        }
                    }
                }
            })
        }

        // Sets the first tab's highlight directly so it is shown before any page-change callback
        // fires.
        mViewBinding.tvAutomatic.background = context?.let { ContextCompat.getDrawable(it, R.drawable.border_r19_333333) }
        mViewBinding.tvManual.background = null
        mViewBinding.mainViewpager.setCurrentItem(0, false)

        /**切换tab*/
        mViewBinding.tvAutomatic.clickNoRepeat {
            // The manual page is the one being left here, so its canSwitchTab decides; when it
            // returns false the pager stays where it is.
            if (fenvelioSelectOBDAdapterManualFragment.canSwitchTab()) {
                mViewBinding.mainViewpager.setCurrentItem(0, false)
            }
        }
        mViewBinding.tvManual.clickNoRepeat {
            if (fenvelioSelectOBDAdapterAutomaticFragment.canSwitchTab()) {
                mViewBinding.mainViewpager.setCurrentItem(1, false)
            }
        }
    }

    /**
     * All setup happens in initView; this override does nothing.
     */
    override fun initData() {
    }

}
