/*
 * Scan modes act as bit flags: CLASSIC 1 and BLE 2 OR together to BOTH 3.
 */
package com.talmedex.ysconnect.bluetooth

enum class YSBluetoothScanType(var value : Int) {
    NONE(0),
    CLASSIC(1),
    BLE(2),
    BOTH(3);
    companion object {
        /**
         * Any unknown value maps to BOTH.
         */
        fun fromValue(value: Int): YSBluetoothScanType = when (value) {
            NONE.value -> NONE
            CLASSIC.value -> CLASSIC
            BLE.value -> BLE
            BOTH.value -> BOTH
            else -> BOTH
        }


    }

    fun hasClassic() = this == CLASSIC || this == BOTH

    fun isClassic() = this == CLASSIC

    fun isBLE() = this == BLE

    /**
     * For example, BLE 2 OR 1 gives 3, so BLE.addClassic() returns BOTH, while isClassic stays
     * false for BOTH.
     */
    fun addClassic() = fromValue(this.value or CLASSIC.value)

    fun addBLE() = fromValue(this.value or BLE.value)

    fun hasBLE() = this == BLE || this == BOTH
}
