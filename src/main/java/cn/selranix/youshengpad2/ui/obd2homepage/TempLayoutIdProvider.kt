/*
 * Supplies a layout id through a function that always returns 0.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

class TempLayoutIdProvider:()->Int {
    override fun invoke(): Int {
        return 0
    }

}
