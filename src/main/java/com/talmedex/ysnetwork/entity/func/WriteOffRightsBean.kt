/*
 * Pairs an id with an integer refund state; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

@Keep
data class WriteOffRightsBean(val id:Int,val refundState:Int)
