/*
 * Maps each command of the Android–MPU exchange to its numeric function code, from 0x00 to 0x1D,
 * with 0x18 and 0x19 unassigned. The request classes turn a constant into a byte with
 * value.toByte() for functionType(). fromInt turns a received code back into its constant. Every
 * code is below 0x80, so the byte conversion stays positive and loses nothing.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu

/**
 * 安卓Mpu功能类型
 *
 * @property value 指令值
 */
enum class BCAndroidMPUFunctionTypeEnum(public val value: Int) {
    /**
     * 无效指令
     */
    AndroidMPUFunctionType_None(0x00),

    /**
     * 设置工作模式
     */
    AndroidMPUFunctionType_SetWorkMode(0x01),

    /**
     * 请求查询MCU是否在应用状态，返回是否
     */
    AndroidMPUFunctionType_RequestMCUInItState(0x02),

    /**
     * 返回MCU是否在应用状态
     */
    AndroidMPUFunctionType_ReturnMCUInItState(0x03),

    /**
     * 请求SN编号
     */
    AndroidMPUFunctionType_RequestSNNumber(0x04),


    /**
     * 返回SN编号
     */
    AndroidMPUFunctionType_ReturnSNNumber(0x05),

    /**
     * 请求版本号
     */
    AndroidMPUFunctionType_RequestVerNumber(0x06),

    /**
     * 返回版本号
     */
    AndroidMPUFunctionType_ReturnVerNumber(0x07),

    /**
     * 配置wifi账号密码
     */
    AndroidMPUFunctionType_WiFiNamePwd(0x08),

    /**
     * 请求设备更新
     */
    AndroidMPUFunctionType_RequestDeviceUpdate(0x09),

    /**
     * 1设备进入远程状态
     */
    AndroidMPUFunctionType_DeviceIsRemote(0x0A),

    /**
     * 2安卓设备请求进入远程状态
     */
    AndroidMPUFunctionType_DeviceIntoRemote(0x0B),

    /**
     * 3安卓设备通知物联网模块断开连接[VCI->MPU]
     */
    AndroidMPUFunctionType_RequestDisconnectBt(0x0C),

    /**
     * 4发送VCI版本信息Json包[VCI->MPU]
     */
    AndroidMPUFunctionType_SendVCIVersionJson(0x0D),

    /**
     * 5回复是否需要更新，Json包[MPU->VCI]
     */
    AndroidMPUFunctionType_ResponseNeedUpdateJson(0x0E),

    /**
     * 6请求更新文件
     */
    AndroidMPUFunctionType_RequestUpdateFile(0x0F),

    /**
     * 7MPU回复更新文件请求
     */
    AndroidMPUFunctionType_ResponseUpdateFile(0x10),

    /**
     * 8发送更新文件分片
     */
    AndroidMPUFunctionType_SendUpdateFileSegment(0x11),

    /**
     * 9回复分片是否接收完成
     */
    AndroidMPUFunctionType_ResponseUpdateFileSegment(0x12),

    /**
     * 10通知MPU此次文件更新MD5
     */
    AndroidMPUFunctionType_RequestSendUpdateFileDataFinish(0x13),

    /**
     * 返回是否更新完成
     */
    AndroidMPUFunctionType_ResponseUpdateResult(0x14),

    /**
     * 所有文件更新传输都完成了
     */
    AndroidMPUFunctionType_RequestAllSendFinish(0x15),

    /**
     * 回复所有文件发送完成
     */
    AndroidMPUFunctionType_ResponseAllSendFinish(0x16),

    /**
     * 回复VCI重启
     */
    AndroidMPUFunctionType_ResponseVCIReboot(0x17),

    /**
     * 请求与IOT连接，或者断开
     */
    AndroidMPUFunctionType_RequestExchangeBluetooth(0x1A),

    /**
     * 回复与IOT连接，或者断开
     */
    AndroidMPUFunctionType_ResponseExchangeBluetooth(0x1B),

    /**
     * VCI已进入升级模式
     */
    AndroidMPUFunctionType_ResponseVCIUpdating(0x1C),

    /**
     * 要求VCI进入或退出升级模式
     */
    AndroidMPUFunctionType_RequestVCIEnterUpdateProcess(0x1D),
    /**
     * The semicolon ends the constant list so the companion object can follow. All codes are
     * distinct, so a value matches at most one constant.
     */
    ;
    /**
     * fromInt scans values() in declaration order and returns the constant whose value equals the
     * argument; for example, fromInt(0x1A) gives AndroidMPUFunctionType_RequestExchangeBluetooth.
     * A code with no constant, such as 0x18, 0x19 or anything above 0x1D, makes first throw
     * NoSuchElementException, so callers must handle unknown codes themselves. values() builds a
     * fresh array on each call.
     */
    companion object {
        /**
         * 根据枚举值获取BCAndroidMPUFunctionTypeEnum
         * @param value 指令值
         */
        @JvmStatic
        public fun fromInt(value: Int): BCAndroidMPUFunctionTypeEnum =
            BCAndroidMPUFunctionTypeEnum.values().first { it.value == value }
    }
}
