/*
 * A suspend callback that ignores its Long argument and, when the fragment has a delegate, reloads
 * the bottom action list and redraws it.
 */
package cn.selranix.youshengpad2.ui.autoscan

internal class BottomActionsRefresher(private val fragment: UIAutoScanFragment) : suspend (Long) -> Unit {
    override suspend operator fun invoke(value: Long) {
        fragment.mDelegate?.let { delegate ->
            fragment.bottomAdapter.setNewInstance(delegate.mActionList)
            fragment.mBottomView?.changeData()
            fragment.bottomAdapter.notifyDataSetChanged()
        }
    }
}
