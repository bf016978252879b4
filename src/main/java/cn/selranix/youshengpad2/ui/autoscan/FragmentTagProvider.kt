/*
 * Function object that returns the simple class name of UIEnhancedAutoScanFragment.
 */
package cn.selranix.youshengpad2.ui.autoscan

internal object FragmentTagProvider : () -> String {
    override fun invoke() = UIEnhancedAutoScanFragment::class.java.simpleName
}
