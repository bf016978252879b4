/*
 * Function object that supplies a layout id; it always returns 0.
 */
package cn.selranix.youshengpad2.ui

internal object UIMainFragmentTempLayoutId : () -> Int {
    override fun invoke(): Int {
        return 0
    }
}
