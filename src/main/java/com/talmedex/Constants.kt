/*
 * Shared constants and process-wide mutable flags: the brandId strings BrandModel builds, OBD
 * message type bytes, and the enums that give vehicle types and products their numeric codes.
 */
package com.talmedex

object Constants {

    /**
     * These match the brandId strings BrandModel builds. IDs are not unique: GM shares "1" with
     * BMW, and OBD2 and FenveLio share "9999".
     */
    const val BRAND_PORSCHE = "10"
    const val BRAND_VW = "4"
    const val BRAND_BENZ = "9"
    const val BRAND_LANDROVER = "153"
    const val BRAND_BMW = "1"
    const val BRAND_TOYOTA = "68"
    const val BRAND_GM = "1"
    const val BRAND_OBD2 = "9999"
    const val BRAND_FENVELIO = "9999"
    const val ADAPTER_PRE_NUM = 10

    //获取车辆控制状态
    var vehicleDetectState = 0

    //是否在点击断连OBD
    var isClickDisConnectOBD = false

    //APP是否处于退出家中
    var isHomeExit = false
    var isNeedAutoJumpToOBDTool = false

    interface OBD_MSG_TYPE {
        companion object {
            /**
             * Hex literals are narrowed to signed Byte, so 0xFF is stored as -1; comparisons must
             * be against a Byte, not the Int 255.
             */
            const val MCU_TO_ERROR = 0xFF.toByte()
            const val MCU_TO_REMOTE = 0x38.toByte()
            const val MCU_TO_ANDROID = 0x30.toByte()
            const val MCU_TO_LUA = 0x31.toByte()
            const val OBD_RESET_SUCCEED_COMMAND = "30000001"
        }
    }

    /**
     * Codes are mostly sequential; T_DEBUG and T_NONE sit at the Int extremes, far from the small
     * codes used by the others.
     */
    enum class YSVehicleType(val value: Int) {
        T_DEFAULT(0),
        T_PORSCHE(1),           //保时捷
        T_VW(2),                //大众
        T_OIL(3),               //机油
        T_EPB(4),               //电子手刹
        T_TPS(5),               //胎压
        T_EPS(6),               //电子助力转向
        T_BENZ(7),              //奔驰
        T_LANDROVER(8),         //路虎
        T_BMW(9),               //宝马
        T_TOYOTA(10),           //丰田
        T_GM(11),               //通用
        T_OBD2(12),             //OBD2
        T_NISSAN(13),           //日产
        T_FENVELIO(14),         //FenveLio
        T_BMS(15),              //BMS
        T_BOX(16),              //BOX
        T_SUS(17),              //SUS
        T_ADB(18),              //ADB
        T_VININFO(19),          //读取车架号

        T_HONDA(20),            //本田
        T_FORD(21),             //福特
        T_DEMOVW(22),           //DEMOVW
        T_DEMOOBD2(23),         //DEMOOBD2
        T_ACTIVATION(24),           //激活模块
        T_HYUNDAI(25),//现代

        T_SPECIALFUNCTION0XFF(255),

        T_DEBUG(Int.MAX_VALUE),
        T_NONE(Int.MIN_VALUE);

        /**
         * True for exactly eight types; every other type, including T_SPECIALFUNCTION0XFF, gives
         * false.
         */
        fun isSpecialFunction(): Boolean {
            return when (this) {
                T_OIL, T_EPB, T_TPS, T_EPS, T_BMS, T_BOX, T_SUS, T_ADB -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        companion object {
            /**
             * Linear search over all constants; an unknown code returns null, so fromInt(26) is
             * null while fromInt(255) gives T_SPECIALFUNCTION0XFF.
             */
            fun fromInt(value: Int): YSVehicleType? {
                return values().find { it.value == value }
            }
        }
    }

    /**
     * getProductID reports these numbers as text; P_DEFAULT (0) is what a BrandBean gets when no
     * product is passed.
     */
    enum class YSProductID(val value: Int) {
        P_DEFAULT(0),
        P_GERMAN_CARS(600),
        P_VW(601),
        P_PORSCHE(602),
        P_BENZ(603),
        P_LANDROVER(604),
        P_BMW(605),
        P_TOYOTA(606),
        P_OBD2(607),
        P_FenveLio(608)
    }

}
