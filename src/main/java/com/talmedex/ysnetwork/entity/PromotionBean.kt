package com.talmedex.ysnetwork.entity

/*
* 优惠活动实体
* */
data class PromotionBean(
    val activeRate:Int, //满减
    val countdownTime:Int, //倒计时剩余时间
    val endTime:Int, //活动结束时间
    val id:Int, //优惠活动id
    val name:String, //活动名称
    val nameHighlight:String, //活动描述
    val offerId:String, //谷歌后台openofferid
    val payText:String,//价格文本
    val productId:String,//谷歌后台productid
    val type:Int,//活动类型
    val months:Int//会员月数
)
