/*
 * Mutable purchase result holding a token, points and expiry milliseconds, all defaulting to empty
 * or zero.
 */
package com.talmedex.ysnetwork.entity

data class GooglePayResponseBean(
    var purchaseToken: String = "",// 购买完成后的凭证
    var integral: Int = 0,// 积分
    var expiryTimeMillis: Long = 0//过期时间
)
