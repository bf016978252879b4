/*
 * Shows the unlock guide for one fault's code and then returns to the scan page. Show is called
 * again and again until it returns UIConfig.ID_BACK. After that, the root fragment is reloaded
 * with the scan fragment's delegate, a forced stop sets the return code to ID_BACK, and the list
 * is refreshed.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.blankj.utilcode.util.ThreadUtils

/**
 * 显示指定故障码的解锁引导，直到用户返回，然后恢复扫描页面
 */
internal class FaultUnlockTask(
    private val fault: UIEnhancedFaultsItemBean,
    private val scanFragment: UIEnhancedAutoScanFragment,
) : () -> Unit {
    override fun invoke() {
        val p = UIGuideUnlockDelegate()
        p.faultCode = fault.strCode
        while (p.Show(false) != UIConfig.ID_BACK);
        val delegate = scanFragment.mDelegate
        if (delegate != null) {
            scanFragment.let {
                // This is skipped without error if the weak reference to the main fragment has
                // been cleared.
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                    delegate,
                    it.selfIsNative
                )
            }
        }
        if (scanFragment.forceStop) {
            scanFragment.nowReturnCode = UIConfig.ID_BACK
        }
        // The refresh is posted to the UI thread through ThreadUtils.
        ThreadUtils.runOnUiThread { scanFragment.mScanAdapter.notifyDataSetChanged() }
    }
}
