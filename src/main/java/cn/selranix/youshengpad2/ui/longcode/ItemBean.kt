/*
 * Holds one long-code input item: label, default, flag byte and tip.
 */
package cn.selranix.youshengpad2.ui.longcode

data class ItemBean(
    var strExplain: String = "",
    var strDefault: String = "",
    var chFlag: Byte = 'x'.code.toByte(),
    var strTip: String? = ""
)
