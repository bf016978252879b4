/*
 * Maps item type codes to constants; the codes after TEXT are chained, so SELECT, INPUT and STEP
 * become 0x1001, 0x1002 and 0x1003.
 */
package cn.selranix.youshengpad2.ui.activietest.itembean

/**
 * 动作测试接口的type enum
 */
enum class UIActionTestTypeEnum(val value: Int) {
    UIActionTestTypeNone(0x0000),
    UIActionTestTypeTEXT(0x1000),
    UIActionTestTypeSELECT (UIActionTestTypeTEXT.value + 1),
    UIActionTestTypeINPUT(UIActionTestTypeSELECT.value + 1),
    UIActionTestTypeSTEP(UIActionTestTypeINPUT.value + 1);

    companion object {
        /**
         * first throws NoSuchElementException when no constant has the code, for example
         * fromInt(5).
         */
        fun fromInt(value: Int) = UIActionTestTypeEnum.values().first { it.value == value }
    }
}
