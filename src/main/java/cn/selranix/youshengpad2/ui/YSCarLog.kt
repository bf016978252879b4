/*
 * Holds one vehicle record: optional car info, vehicle and ECU lists, and VIN, brand, car and year
 * identifiers.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct

class YSCarLog {
    var carInfo: YSCarInfoStruct? = null
    var vehicleInfo: List<YSVehicleInfo> = emptyList()
    var ecuInfo: List<YSECUStruct> = emptyList()
    var vin: String = ""
    var brandID: String = ""
    var carID: String = ""
    var yearID: String = ""
}
