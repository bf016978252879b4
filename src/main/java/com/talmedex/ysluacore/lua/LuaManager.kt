/*
 * Holds shared Lua execution settings on one companion instance, shared: a replaceable job
 * callback and the current brand. config stores the brand and hands it to VehicleManager's
 * switchBrand, so the is* checks reflect whatever config last set, which is P_DEFAULT before any
 * call.
 */
package com.talmedex.ysluacore.lua

import com.talmedex.Constants
import com.talmedex.ysluacore.center.VehicleManager

/**
 * lua 执行的一些公共属性
 */
class LuaManager {
    /**
     * Until replaced, the callback ignores both arguments and returns an empty string.
     */
    var executeFunctionJobBlock: (String, String) -> String = { _, _ -> "" }

    // 当前品牌
    var brandId: Constants.YSProductID = Constants.YSProductID.P_DEFAULT

    companion object {
        val shared = LuaManager()
        private val TAG: String by lazy {
            LuaManager::class.java.simpleName
        }

        fun config(brand: Constants.YSProductID) {
            shared.brandId = brand
            VehicleManager.getInstance().switchBrand(shared.brandId)
        }
    }


    fun isVolkswagen(): Boolean {
        return brandId == Constants.YSProductID.P_VW
    }

    fun isBenz(): Boolean {
        return brandId == Constants.YSProductID.P_BENZ
    }


    fun isBMW(): Boolean {
        return brandId == Constants.YSProductID.P_BMW
    }

    fun isPorsche(): Boolean {
        return brandId == Constants.YSProductID.P_PORSCHE
    }
}
