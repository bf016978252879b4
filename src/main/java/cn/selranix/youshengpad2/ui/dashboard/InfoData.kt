/*
 * Describes one dashboard gauge. convInfoData keeps the raw unit in originUnit, converts max and
 * min through the SDK, and replaces unit with the converted unit's display name.
 */
package cn.selranix.youshengpad2.ui.dashboard

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

data class InfoData(
    var dashboardId: String,
    var name: String,
    var max: Double,
    var min: Double,
    var unit: String
) {
    /**
     * Keeps the unit as received, because convInfoData overwrites unit with a display name and
     * later conversions must start from the original.
     */
    var originUnit: String = unit

    companion object{
        fun convInfoData(infoData: InfoData): InfoData {
            // Gson can leave this non-null Kotlin field null when the JSON omits it, so the object
            // is then returned unconverted.
            if (infoData.unit == null) {
                return infoData
            }
            infoData.originUnit = infoData.unit
            var unitConverResult = YSSDKAndroidHelper.getInstance().ConversionUnit2(
                infoData.originUnit,
                infoData.max.toString()
            )
            if (unitConverResult != null) {
                infoData.max = unitConverResult.strValue.toDouble()
            }
            unitConverResult = YSSDKAndroidHelper.getInstance().ConversionUnit2(
                infoData.originUnit,
                infoData.min.toString()
            )
            if (unitConverResult != null) {
                infoData.min = unitConverResult.strValue.toDouble()
                // Only a successful min conversion sets the unit name, so unit can stay raw even
                // after max was converted.
                val unitName =
                    YSSDKAndroidHelper.getInstance().ConversionUnit(unitConverResult.strUnitName)
                infoData.unit = unitName
            }
            return infoData
        }
    }
}
