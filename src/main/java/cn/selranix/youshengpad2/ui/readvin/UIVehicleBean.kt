/*
 * Holds a mutable vehicle name and VIN; Serializable via java.io.
 */
package cn.selranix.youshengpad2.ui.readvin

import java.io.Serializable

class UIVehicleBean(
        var vehicleName: String,
        var vin: String
) : Serializable {
}
