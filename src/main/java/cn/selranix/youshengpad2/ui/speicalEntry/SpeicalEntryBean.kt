/*
 * Optional heading and body text for one SpeicalEntryAdapter row, both empty by default.
 */
package cn.selranix.youshengpad2.ui.speicalEntry

data class SpeicalEntryBean(var head: String = "", var content: String = "")
