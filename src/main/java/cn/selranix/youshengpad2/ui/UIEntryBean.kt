/*
 * Describes one diagnostic module; only soName can change after creation.
 */
package cn.selranix.youshengpad2.ui

class UIEntryBean(val path: String, var soName: String, val entryName: String, val vehicleName: String)
