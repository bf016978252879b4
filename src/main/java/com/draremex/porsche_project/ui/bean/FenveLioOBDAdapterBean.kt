/*
 * Holds a mutable list of adapter sub-entries plus isExpend, connecting and blank-row flags.
 */
package com.draremex.porsche_project.ui.bean

data class FenveLioOBDAdapterBean(
    var subList: MutableList<FenveLioOBDAdapterSubBean>,
    var isExpend: Boolean,
    var isConnecting: Boolean,
    var isBlank: Boolean = false, //是否是空行
)
