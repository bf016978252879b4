/*
 * Pairs one OBDAdapterBean with an integer isConnecting state that defaults to zero.
 */
package com.draremex.porsche_project.ui.bean

import com.talmedex.ysconnect.OBDAdapterBean

data class FenveLioOBDAdapterSubBean(
    var adapterBean: OBDAdapterBean,
    var isConnecting: Int = 0
)
