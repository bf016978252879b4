// The adapter's data setter is internal to the adapter library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cn.selranix.youshengpad2.ui.autoscan

internal class BottomActionsRefresher(private val fragment: UIAutoScanFragment) : suspend (Long) -> Unit {
    /**
     * The value is ignored; any call reloads the bottom actions from the delegate.
     */
    override suspend operator fun invoke(value: Long) {
        fragment.mDelegate?.let { delegate ->
            fragment.bottomAdapter.data = delegate.mActionList
            fragment.mBottomView?.changeData()
            fragment.bottomAdapter.notifyDataSetChanged()
        }
    }
}
