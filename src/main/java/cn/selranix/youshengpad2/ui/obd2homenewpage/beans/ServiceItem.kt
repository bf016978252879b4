/*
 * The icon here is a String rather than an Int id; isSupport defaults to false and stays mutable.
 */
package cn.selranix.youshengpad2.ui.obd2homenewpage.beans

data class ServiceItem(
    val iconRes: String,
    val name: String,
    var isSupport: Boolean = false
)
