/*
 * Returns the simple class name of UIAutoScanFragment as a string.
 */
package cn.selranix.youshengpad2.ui.autoscan

internal object FragmentTag : () -> String {
    override fun invoke(): String = UIAutoScanFragment::class.java.simpleName
}
