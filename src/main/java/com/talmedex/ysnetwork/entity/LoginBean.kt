/*
 * Login result fields, each with a default, so it can be built with no arguments.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class LoginBean(
    val nickname: String = "",
    val uid: Int = 0,
    val token: String = "",
    val thirdUserToken: String = "",
    val headimgurl: String = "",
    val email: String = "",
    val bFirstLogin: Boolean = false,// 是否是第一次登录
    )
