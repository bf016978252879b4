package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/*
* 会员机构端界面展示数据对象
* */
@Keep
data class Rights(
    val integral: Int, //所需积分
    val purchaseProductId:String, //api接口需要参数
    val offerId:String, //api接口需要参数
    val type:Int, //api结构需要参数
    val price: Int, //会员价格
    val name: String, //会员名称
    val remark: String, //会员关联文本
    val leftMark: String,
    val rightMark: String,
    val months: Int, //会员订购时间
    val offerType: Int, //优惠类型
    val offerText: String, //优惠文本
    val priceText: String,//会员文本
    val purchaseGroupId: String,
    val productType: Int
)
