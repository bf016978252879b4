/*
 * Carries the purchased product id, expiry time and completion callback to the thank-you screen,
 * and opens it through OriginShow.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIPricingThankYouDelegate: UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIPricingThankYouDelegate"
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    /**
     * An empty id and an expiry of 0 stay until the caller sets them.
     */
    var productID: String = ""
    var expiryTimeMillis: Long = 0
    var purchaseComplete: (() -> Unit)? = null

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }
}
