/*
 * Holds log header fields in a mutable data class, fills its blank fields from another header
 * through combine, and turns the result into a string map through toMap. Calling combine before
 * toMap lets the map carry values taken from the other header. toMap then trims three text fields
 * with limitLength and base64-encodes four name fields.
 */
package cn.selranix.logtool.cn.selranix.logtool

import com.blankj.utilcode.util.EncodeUtils

// 日志头信息
data class LogToolHeader(
    var mobile: String = "",
    var serial: String = "",
    var device: String = "",
    var appVersion: String = "",
    var luaVersion: String = "",
    var functionName: String = "",
    var logicID: String = "",
    var logicName: String = "",
    var typeName: String = "",
    var vin: String = "",
    var brandName: String = "",
    var carInfo: String = "",
    var appStartTimestamp: Int = 0,
    var vehicleStartTimestamp: Int = 0,
    var logType: Int = -1,
    var obdVersion: String = "0.0.0",
) {
    /**
     * Copies a field from the other header only where this header's string is empty or its
     * timestamp is 0, so values already set always win. If this.serial is "A" and the other's is
     * "B", serial stays "A". If this.vin is "" and the other's is "X", vin becomes "X". logType
     * and obdVersion are never changed here.
     */
    fun combine(tempLogtoolHeader:LogToolHeader){
        if(this.mobile.isEmpty()){
            this.mobile = tempLogtoolHeader.mobile
        }
        if(this.serial.isEmpty()){
            this.serial = tempLogtoolHeader.serial
        }
        if(this.device.isEmpty()){
            this.device = tempLogtoolHeader.device
        }
        if(this.appVersion.isEmpty()){
            this.appVersion = tempLogtoolHeader.appVersion
        }
        if(this.luaVersion.isEmpty()){
            this.luaVersion = tempLogtoolHeader.luaVersion
        }
        if(this.functionName.isEmpty()){
            this.functionName = tempLogtoolHeader.functionName
        }
        if(this.logicID.isEmpty()){
            this.logicID = tempLogtoolHeader.logicID
        }
        if(this.logicName.isEmpty()){
            this.logicName = tempLogtoolHeader.logicName
        }
        if(this.typeName.isEmpty()){
            this.typeName = tempLogtoolHeader.typeName
        }
        if(this.vin.isEmpty()){
            this.vin = tempLogtoolHeader.vin
        }
        if(this.brandName.isEmpty()){
            this.brandName = tempLogtoolHeader.brandName
        }
        if(this.carInfo.isEmpty()){
            this.carInfo = tempLogtoolHeader.carInfo
        }
        // 0 is the default and counts as unset, so a stored timestamp of exactly 0 is overwritten
        // by the other header's value.
        if(this.appStartTimestamp == 0){
            this.appStartTimestamp = tempLogtoolHeader.appStartTimestamp
        }
        if(this.vehicleStartTimestamp == 0){
            this.vehicleStartTimestamp = tempLogtoolHeader.vehicleStartTimestamp
        }
    }

    /**
     * Only device, appVersion and luaVersion are cut to a length. The four name fields go through
     * EncodeUtils.base64Encode2String as UTF-8 bytes. The rest, and the numbers as decimal text, go out as they are.
     */
    fun toMap(): Map<out String, String> {
        return mapOf<String, String>(
            "mobile" to mobile,
            "serial" to serial,
            "device" to device.limitLength(64),
            "appVersion" to appVersion.limitLength(32),
            "luaVersion" to luaVersion.limitLength(32),
            "functionName" to EncodeUtils.base64Encode2String(functionName.toByteArray()),
            "logicID" to logicID,
            "logicName" to EncodeUtils.base64Encode2String(logicName.toByteArray()),
            "typeName" to EncodeUtils.base64Encode2String(typeName.toByteArray()),
            "vin" to vin,
            "brandName" to EncodeUtils.base64Encode2String(brandName.toByteArray()),
            "carInfo" to carInfo,
            "appStartTimestamp" to appStartTimestamp.toString(),
            "vehicleStartTimestamp" to vehicleStartTimestamp.toString(),
            "logType" to logType.toString(),
        )
    }
}

/**
 * Returns the string unchanged when its length is at most maxLength, otherwise its first maxLength
 * chars. For example, a 40-char appVersion with limit 32 keeps chars 0 to 31.
 */
private fun String.limitLength(maxLength: Int): String {
    return if(this.length > maxLength) {
        this.substring(0, maxLength)
    }else{
        this
    }
}
