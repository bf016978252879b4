/*
 * Holds one vehicle info row: a label and its value, both nullable.
 */
package cn.selranix.youshengpad2.ui.vehicleinfo

class UIVehicleInfoListBean {
    var name: String? = null       //车辆信息列表名字
    var content: String? = null    //车辆信息列表内容
}
