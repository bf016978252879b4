/*
 * Account profile with points, connection counts and review state. Its rights checks derive from
 * proLevel alone, not the rights field. The companion holds one demo flag shared by every
 * instance.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val days: Int,
    val endTime: Long,//   帐号有效期
    val email: String,//  邮箱
    val headimgurl: String,//  头像
    val id: Int,//  用户id
    var integral: Int,//  积分
    val nickname: String,//  昵称
    val proLevel: Int,//  0 普通 1 技师
    var rights: Int,//   权限
    val account: String,//  帐号
    val username: String,//  用户名
    val shareIntegral: Int,//     分享积分
    val exchangeIntegral: Int,//     兑换积分
    val carConnectRecord: Int,// 连接车辆历史条数
    val obdConnectRecord: Int,// 连接OBD历史条数
    val reviewIntegral: Int,// 审核积分
    val isReview: Int,// 是不是处在审核期间, 0 不是， 1是
    val reviewImgUrl: String,// 审核期间的图片链接
    val forceBuy: Int, // 是否强制续费
) {

    /**
     * True for any proLevel above zero, because isOBD2Pro already covers isMechanic (level 1). For
     * example, level 2 passes, while 0 and negative values fail.
     */
    fun hasRights(): Boolean {
        return isMechanic() || isOBD2Pro()
    }

    fun isMechanic() = proLevel == 1 // 1 技师

    fun isOBD2Pro() = proLevel > 0

    /**
     * Leaves out proLevel, the record counts, the review fields and forceBuy.
     */
    override fun toString(): String {
        return "UserInfo(days=$days, endTime=$endTime, email='$email', headimgurl='$headimgurl', id=$id, integral=$integral, nickname='$nickname', rights=$rights, account='$account', username='$username', shareIntegral=$shareIntegral, exchangeIntegral=$exchangeIntegral)"
    }

    companion object {
        var isDemo: Boolean = false
    }
}
