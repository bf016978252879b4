/*
 * Carries the email and code from the first step to the second; Show() displays natively, while
 * Show(isNative) lets the caller choose, both through OriginShow.
 */
package cn.selranix.youshengpad2.ui.func

import cn.selranix.ysandroidsdk.ysui.UIFuncDetailInterface

class UIModifyEmail2Delegate : UIFuncDetailInterface(){
    companion object {
        private const val TAG = "UIModifyEmailDelegate"
    }

    var key_email: String = ""
    var key_code: String = ""

    override fun Init() {

    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()
    }

    fun Show(isNative:Boolean):Long{
        return OriginShow(isNative)
    }
}
