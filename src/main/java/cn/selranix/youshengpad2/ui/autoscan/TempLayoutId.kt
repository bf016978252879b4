/*
 * Always returns zero as the layout ID, whatever the caller.
 */
package cn.selranix.youshengpad2.ui.autoscan

internal object TempLayoutId : () -> Int {
    override fun invoke(): Int = 0
}
