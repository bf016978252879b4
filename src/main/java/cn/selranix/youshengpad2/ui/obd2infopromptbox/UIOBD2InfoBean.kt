/*
 * A name and value pair, one row of the prompt.
 */
package cn.selranix.youshengpad2.ui.obd2infopromptbox

data class UIOBD2InfoBean(var name: String="", var value: String="")
