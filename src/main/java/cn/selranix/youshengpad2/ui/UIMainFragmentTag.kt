/*
 * Function object that always returns UIMainFragment's simple class name.
 */
package cn.selranix.youshengpad2.ui

internal object UIMainFragmentTag : () -> String {
    override fun invoke(): String {
        return UIMainFragment::class.java.simpleName
    }
}
