/*
 * Groups a nullable popup message, an unread feedback count and a banner list.
 */
package com.talmedex.ysnetwork.entity

import java.util.ArrayList

data class HomeShowInfo(
    val popUpMsg: DialogShowInfoBean?,
    val unReadFeedbackMsgNum: Int,  //有未读反馈数量
    val unConnectBanner: ArrayList<HomeBannerInfoBean>  //底部banner
)
