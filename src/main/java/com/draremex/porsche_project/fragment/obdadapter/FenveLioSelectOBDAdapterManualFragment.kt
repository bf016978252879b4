/*
 * Hosts a BLE page and a Wi-Fi page for manual adapter setup in a ViewPager2 whose swipe is
 * disabled, so pages change only through setCurrentItem calls made by the step-one button
 * callbacks and resetUI. Each time the selected page changes, any Bluetooth scan or link and any
 * TCP link is dropped and the shared connect status is set to NOT_CONNECTED before the newly shown
 * page is reset. jumpToDiagListener must be assigned before initView runs, because that is when it
 * is copied into both pages. canSwitchTab asks whichever page is showing.
 */
package com.draremex.porsche_project.fragment.obdadapter

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.selranix.youshengpad2.ui.DiagBaseFragment
import cn.selranix.ysandroidsdk.EntryInfo
import com.draremex.porsche_project.databinding.FragmentFenvelioSelectAdapterManualBinding
import com.talmedex.ysconnect.YSBluetoothConnect
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysconnect.YSConnectStatus
import com.talmedex.ysconnect.YSTCPConnect

class FenveLioSelectOBDAdapterManualFragment : DiagBaseFragment() {

    companion object {
        private val TAG: String by lazy { FenveLioSelectOBDAdapterManualFragment::class.java.simpleName }
    }

    val tempLayoutId by lazy {
        0
    }

    /**
     * Inflated lazily from layoutInflater, so the first access must come once the fragment can
     * supply an inflater; every later getViewBinding call returns this same instance.
     */
    val tempViewBinding: ViewBinding by lazy {
        FragmentFenvelioSelectAdapterManualBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = tempLayoutId

    override fun getViewBinding(): ViewBinding = tempViewBinding

    /**
     * The cast always holds because getViewBinding returns tempViewBinding, which is built from
     * FragmentFenvelioSelectAdapterManualBinding; the cast exposes mainViewpager.
     */
    private val mViewBinding by lazy {
        getViewBinding() as FragmentFenvelioSelectAdapterManualBinding
    }

    /**
     * Listener handed on to the BLE and Wi-Fi pages.
     */
    var jumpToDiagListener: ((EntryInfo) -> Unit)? = null

    /**
     * Position 0 asks the BLE page and any other position asks the Wi-Fi page; for example,
     * currentItem 1 delegates to the Wi-Fi page.
     */
    fun canSwitchTab(): Boolean {
        if (mViewBinding.mainViewpager.currentItem == 0) {
            return fenvelioSelectOBDAdapterManualBleFragment.canSwitchTab()
        }
        return fenvelioSelectOBDAdapterManualWifiFragment.canSwitchTab()
    }

    /**
     * Each page is built once and kept, so the listeners set in initView and the resetUI calls
     * reach the same instances that the pager shows.
     */
    private val fenvelioSelectOBDAdapterManualBleFragment by lazy {
        FenveLioSelectOBDAdapterManualBleFragment()
    }

    private val fenvelioSelectOBDAdapterManualWifiFragment by lazy {
        FenveLioSelectOBDAdapterManualWifiFragment()
    }

    override fun initData() {
    }

    override fun initView() {
        // The current value is copied here, so assigning jumpToDiagListener on this fragment after
        // initView does not reach either page.
        fenvelioSelectOBDAdapterManualBleFragment.jumpToDiagListener = jumpToDiagListener
        fenvelioSelectOBDAdapterManualWifiFragment.jumpToDiagListener = jumpToDiagListener

        val fragmentList = listOf<DiagBaseFragment>(
            fenvelioSelectOBDAdapterManualBleFragment,
            fenvelioSelectOBDAdapterManualWifiFragment
        )

        mViewBinding.mainViewpager.isUserInputEnabled = false
        // The limit equals the page count of 2, so both pages are kept alive while offscreen.
        mViewBinding.mainViewpager.offscreenPageLimit = fragmentList.size
        mViewBinding.mainViewpager.adapter =
            object : FragmentStateAdapter(this) {
                // Returns the held instances rather than new ones; position 0 is BLE and 1 is
                // Wi-Fi, which matches the indices used by canSwitchTab and onPageSelected.
                override fun createFragment(position: Int): Fragment = fragmentList[position]

                override fun getItemCount(): Int = fragmentList.size
            }

        mViewBinding.mainViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Connections are torn down before the reset, so the page that appears starts with no
            // active scan or link, whichever transport the previous page used.
            override fun onPageSelected(position: Int) {
                YSBluetoothConnect.shared.stopScan()
                YSBluetoothConnect.shared.disconnect()
                YSTCPConnect.shared.disconnect()
                YSConnectManager.shared.connectStatus = YSConnectStatus.NOT_CONNECTED
                when (position) {
                    0 -> {
                        // Any exception from resetUI is printed and swallowed, so the rest of the
                        // page switch still completes.
                        try {
                            fenvelioSelectOBDAdapterManualBleFragment.resetUI()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    1 -> {
                        try {
                            fenvelioSelectOBDAdapterManualWifiFragment.resetUI()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> {}
                }
            }
        })

        // The BLE page's step-one button jumps to the Wi-Fi page without animation, which also
        // runs the teardown in onPageSelected.
        fenvelioSelectOBDAdapterManualBleFragment.clickStepOneButtonListener = {
            mViewBinding.mainViewpager.setCurrentItem(1, false)
        }

        fenvelioSelectOBDAdapterManualWifiFragment.clickStepOneButtonListener = {
            mViewBinding.mainViewpager.setCurrentItem(0, false)
        }
    }

    /**
     * When the pager is already on page 0, setCurrentItem does not select a new page, so the
     * connection teardown in onPageSelected does not run from here; only the two page resets do.
     */
    fun resetUI() {
        mViewBinding.mainViewpager.setCurrentItem(0, false)
        fenvelioSelectOBDAdapterManualBleFragment.resetUI()
        fenvelioSelectOBDAdapterManualWifiFragment.resetUI()
    }

}
