/*
 * Maps stored ints to tab types (Standard 0, Advanced 1); unknown ints fall back to Standard.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.dialogs

enum class HomeTabSelectType(val value: Int) {

    Standard(0),
    Advanced(1);

    fun toInt(): Int = value

    companion object {
        fun fromInt(value: Int): HomeTabSelectType {
            return values().firstOrNull { it.value == value } ?: Standard
        }
    }

}
