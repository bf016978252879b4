package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/**
 *  type：
1积分充值  2开通会员  3续费会员  4包月会员
5购买教材  6购买校长教材   7购买校企合作班主任教材   8购买校企合作教师教材

 */
@Keep
data class Integral(
    val integral : Int,
    val purchaseProductId : String,
    val type : Int,
    val price : Int,
    val name : String,
    val remark : String
)
