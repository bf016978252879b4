/*
 * A raw screen point that reads -1 on both axes until it is set, and again after clearPoint.
 */
package cn.selranix.youshengpad2.ui.input.keyboard

/**
 * A touch position on the screen (raw coordinates); -1 while unset.
 */
class KeywordViewPoint(var coo_x: Int = -1, var coo_y: Int = -1) {

    fun clearPoint() {
        coo_x = -1
        coo_y = -1
    }
}
