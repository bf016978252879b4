/*
 * Delegate for the pricing screen that carries purchase state, a completion callback and display
 * options. Show passes true to OriginShow unless isNative is given.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIPricingDelegate: UIFuncDetailInterface() {

    companion object {
        private const val TAG = "UIPricingDelegate"
    }

    var isPurchase: Boolean = false
    var purchaseComplete: (() -> Unit)? = null


    var hidePricingTips = false
    /**
     * Until a caller assigns them, initTab stays None, sourceTag stays FromNone and
     * fromFunctionName stays empty.
     */
    var initTab: PricingTabEnum = PricingTabEnum.None
    var sourceTag: SourceTagEnum = SourceTagEnum.FromNone
    var fromFunctionName: String = ""

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }
}
