/*
 * Serializable gift redemption record; every field has a default, so it can be built with no
 * arguments.
 */
package com.talmedex.ysnetwork.entity.func

import java.io.Serializable

data class RedeemCode(
    var giftKey: String = "",
    var giftCode: String = "",
    var state: Int = 0,
    var redeemDays: Int = 0
) : Serializable {
}
