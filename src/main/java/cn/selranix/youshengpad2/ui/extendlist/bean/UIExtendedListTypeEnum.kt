package cn.selranix.youshengpad2.ui.extendlist.bean

/**
 * Type codes shared by the list beans and the adapter's layout registry. fromInt throws
 * NoSuchElementException when no constant has the given value.
 */
enum class UIExtendedListTypeEnum(val value: Int) {
    UIExtendedListTypeNone(0),
    UIExtendedListTypeTEXT(0x1000),
    UIExtendedListTypeTABLE(0x1001),
    UIExtendedListTypePROMPT(0x1002),
    UIExtendedListTypeBUTTON(0x1003),
    ;

    companion object {
        fun fromInt(value: Int): UIExtendedListTypeEnum {
            return values().first {it.value == value}
        }
    }
}
