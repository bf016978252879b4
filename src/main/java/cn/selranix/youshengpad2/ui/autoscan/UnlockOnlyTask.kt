/*
 * Shows the unlock guide with no fault code set and then returns to the scan page. It follows the
 * same steps as FaultUnlockTask.
 */
package cn.selranix.youshengpad2.ui.autoscan

import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIConfig

import com.blankj.utilcode.util.ThreadUtils

/**
 * 显示解锁引导，直到用户返回，然后恢复扫描页面
 */
internal class UnlockOnlyTask(
    private val scanFragment: UIEnhancedAutoScanFragment,
) : () -> Unit {
    override fun invoke() {
        val p = UIGuideUnlockDelegate()
        while (p.Show(false) != UIConfig.ID_BACK);

        val delegate = scanFragment.mDelegate
        if (delegate != null) {
            scanFragment.let {
                // This only runs when the delegate is non-null and the main fragment is still
                // referenced.
                UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.loadRootFragmentFuncEngine(
                    delegate,
                    it.selfIsNative
                )
            }
        }

        // On a forced stop, the scan page sees ID_BACK as its current return code.
        if (scanFragment.forceStop) {
            scanFragment.nowReturnCode = UIConfig.ID_BACK
        }
        // The adapter refresh is posted to the UI thread through ThreadUtils.
        ThreadUtils.runOnUiThread { scanFragment.mScanAdapter.notifyDataSetChanged() }
    }
}
