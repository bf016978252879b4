/*
 * Functional interface, so a lambda can receive the tapped row index.
 */
package com.draremex.porsche_project.fragment.obdadapter

/**
 * 关闭弹窗回调
 */
fun interface FenveLioSelectOBDAdapterManualWifiSelectDialogListener {
    fun onDismiss(position: Int)
}
