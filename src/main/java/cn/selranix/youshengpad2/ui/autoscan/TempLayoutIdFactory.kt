/*
 * Always returns 0 as the layout ID, as a function value.
 */
package cn.selranix.youshengpad2.ui.autoscan

/**
 * 临时布局 ID，固定为 0
 */
internal object TempLayoutIdFactory : () -> Int {

    override fun invoke(): Int {
        return 0
    }
}
