/*
 * Returns the simple class name of UIOBDockerHomePageFragment on each call.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

private object UIOBDockerHomePageFragmentTagProvider : () -> String {
    override fun invoke(): String {
        return UIOBDockerHomePageFragment::class.java.simpleName
    }
}
