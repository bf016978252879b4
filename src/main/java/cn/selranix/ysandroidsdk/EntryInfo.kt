/*
 * Immutable entry settings: a vehicle type, a function type and a nullable first-connect flag that
 * defaults to false unless a caller passes a value.
 */
package cn.selranix.ysandroidsdk

import cn.selranix.ysandroidsdk.ysui.UIConfig
import com.talmedex.Constants

data class EntryInfo(val vehicleType: Constants.YSVehicleType,
                     val functionType: UIConfig.FunctionType,
                     val isFirstConnect: Boolean? = false
)
