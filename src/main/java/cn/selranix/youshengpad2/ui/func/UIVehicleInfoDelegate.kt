/*
 * Vehicle-info delegate that forwards Show to OriginShow, native by default or as chosen through
 * Show(isNative). It carries an optional Bundle that callers may set; Init and SetTopTips ignore
 * their input.
 */
package cn.selranix.youshengpad2.ui.func

import android.os.Bundle
import cn.selranix.ysandroidsdk.ysui.UIVehicleInfoInterface

class UIVehicleInfoDelegate : UIVehicleInfoInterface(){

    companion object {
        private const val TAG = "UIVehicleInfoDelegate"
    }

    var bundle: Bundle? = null

    override fun Show(): Long {
        return OriginShow(true)
    }

    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    override fun Init() {
    }

    override fun destructor() {
        super.destructor()
    }

    override fun SetTopTips(strTopTips: String?) {
    }
}
