/*
 * Maps each special function to the Int code that SpecialFunctionEntryManager passes to native
 * code. fromInt turns a code back into its entry by scanning the entries in order.
 */
package cn.selranix.ysandroidsdk.vehicleentry

//特殊功能
enum class SpecialFunctionTypeEnum(val value: Int) {
    //发动机
    SpecialFunctionType_OIL(0),
    //停车管理系统epb
    SpecialFunctionType_EPB(1),
    SpecialFunctionType_TPS(2),
    //电子转向系统eps
    SpecialFunctionType_EPS(3),
    SpecialFunctionType_BMS(4),
    SpecialFunctionType_BOX(5),
    SpecialFunctionType_SUS(6),
    SpecialFunctionType_ADB(7),
    /**
     * 0XFF equals 255. The codes are 0 to 7 and then 255, so fromInt(8) finds no entry.
     */
    SpecialFunctionType_0XFF(0XFF);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the value.
         */
        @JvmStatic
        fun fromInt(value: Int): SpecialFunctionTypeEnum = values().first { it.value == value }
    }
}
