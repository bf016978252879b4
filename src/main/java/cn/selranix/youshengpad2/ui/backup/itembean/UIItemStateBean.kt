/*
 * Pairs a list index with an integer state, both defaulting to zero.
 */
package cn.selranix.youshengpad2.ui.backup.itembean

data class UIItemStateBean(var index:Int = 0, var state:Int = 0)
