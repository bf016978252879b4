/*
 * Declares two constants, Standard then Advanced; this order fixes their ordinal values.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

enum class HomeTabEnum {
    Standard,
    Advanced,
}
