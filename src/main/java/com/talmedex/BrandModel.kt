/*
 * Holds the app's current brand in the mutable singleton brandBean. initBrandBean fills it from
 * the JSON saved under CURRENT_BRAND_CODE or, when nothing is saved, from the build flavor, which
 * also sets BaseConfig.VEHICLENAME. getProductID reads the bean, so it reports a numeric id only
 * after initBrandBean has run and before clearBrand empties it. Each initBrandBean call replaces
 * whatever bean was there.
 */
package com.talmedex

import android.text.TextUtils

import cn.selranix.logtool.LogTool

import com.google.gson.Gson
import com.talmedex.Constants.YSProductID.*
import com.talmedex.Constants.YSVehicleType
import com.talmedex.Constants.YSVehicleType.*
import com.talmedex.base.BaseConfig
import com.talmedex.ysstorage.DSUtils

import java.util.Locale

object BrandModel {
    val TAG = "BrandModel"

    var brandBean: BrandBean? = null

    fun initBrandBean() {
        val data = DSUtils.getString("CURRENT_BRAND_CODE", "")
        // A saved brand wins over the flavor; on this path VEHICLENAME is left untouched.
        if (!TextUtils.isEmpty(data)) {
            brandBean = Gson().fromJson<BrandBean>(data, BrandBean::class.java)
        } else {
            // Starts as T_VW, so a flavor that matches no branch below still yields the VW bean,
            // though VEHICLENAME is then not set.
            var vehicleType = YSVehicleType.T_VW
            LogTool.writeDebug(TAG, "FLAVOR: ${BaseConfig.FLAVOR.lowercase(Locale.ROOT)}")
            // Branches are tested in order and mostly by substring, so the first hit wins: a
            // flavor "obd2gm" maps to GM, not OBD2, and only FenveLio requires its name to start
            // the flavor.
            when {
                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("vw") -> {
                    BaseConfig.VEHICLENAME = "VW"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("porsche") -> {
                    vehicleType = YSVehicleType.T_PORSCHE
                    BaseConfig.VEHICLENAME = "PORSCHE"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("benz") -> {
                    vehicleType = YSVehicleType.T_BENZ
                    BaseConfig.VEHICLENAME = "BENZ"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("landrover") -> {
                    vehicleType = YSVehicleType.T_LANDROVER
                    BaseConfig.VEHICLENAME = "LANDROVER"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("bmw") -> {
                    vehicleType = YSVehicleType.T_BMW
                    BaseConfig.VEHICLENAME = "BMW"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("toyota") -> {
                    vehicleType = YSVehicleType.T_TOYOTA
                    BaseConfig.VEHICLENAME = "TOYOTA"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("gm") -> {
                    vehicleType = YSVehicleType.T_GM
                    BaseConfig.VEHICLENAME = "GM"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).contains("obd2") -> {
                    vehicleType = YSVehicleType.T_OBD2
                    BaseConfig.VEHICLENAME = "OBD2"
                }

                BaseConfig.FLAVOR.lowercase(Locale.ROOT).startsWith("fenvelio") -> {
                    vehicleType = YSVehicleType.T_FENVELIO
                    BaseConfig.VEHICLENAME = "FenveLio"
                }

                else -> {}
            }
            LogTool.writeDebug(TAG, "brandId: $vehicleType")
            // Each vehicle type gets a hard-coded brandId matching the BRAND_* constants and a
            // lowercase moduleCode; for example, T_LANDROVER becomes id "153", module "landrover",
            // product P_LANDROVER.
            when (vehicleType) {
                T_VW -> {
                    brandBean =
                        BrandBean("4", "VW", "", T_VW, "vw", P_VW)
                }

                T_PORSCHE -> {
                    brandBean =
                        BrandBean("10", "PORSCHE", "", T_PORSCHE, "porsche", P_PORSCHE)
                }

                T_BENZ -> {
                    brandBean =
                        BrandBean("9", "BENZ", "", T_BENZ, "benz", P_BENZ)
                }

                T_LANDROVER -> {
                    brandBean = BrandBean(
                        "153",
                        "LANDROVER",
                        "",
                        T_LANDROVER,
                        "landrover",
                        P_LANDROVER
                    )
                }

                T_BMW -> {
                    brandBean =
                        BrandBean("1", "BMW", "", T_BMW, "bmw", P_BMW)
                }

                T_TOYOTA -> {
                    brandBean =
                        BrandBean("68", "TOYOTA", "", T_TOYOTA, "toyota", P_TOYOTA)
                }

                // No product id is passed, so GM's bean carries P_DEFAULT and getProductID reports
                // "0".
                T_GM -> {
                    brandBean =
                        BrandBean("1", "GM", "", T_GM, "gm")
                }

                T_OBD2 -> {
                    brandBean =
                        BrandBean("9999", "OBD2", "", T_OBD2, "obd2", P_OBD2)
                }

                T_FENVELIO -> {
                    brandBean =
                        BrandBean("9999", "FenveLio", "", T_OBD2, "fenvelio", P_FenveLio)
                }

                T_DEBUG -> {
                    brandBean =
                        BrandBean("4", "VW", "", T_DEBUG, "vw", P_VW)
                }

                else -> brandBean = BrandBean("0", "VW", "", T_PORSCHE, "vw")
            }
        }
    }

    /**
     * Only empties the in-memory bean; the value saved under CURRENT_BRAND_CODE is not touched
     * here, so the next initBrandBean restores any saved brand.
     */
    fun clearBrand() {
        brandBean = null
    }

    /**
     * Returns the product id's number as text, for example "601" for P_VW; with no bean the call
     * chain yields null, which toString turns into the string "null".
     */
    fun getProductID(): String {
        val productID = brandBean?.productId?.value.toString()
        LogTool.writeDebug(TAG, "getProductID $productID")
        return productID
    }
}
