package com.talmedex.ysnetwork.entity.func

import androidx.annotation.Keep

/**
 * Description:功能列表
 *
 */
@Keep
data class FuncBean(
    val id: Int,
    val nameEn: String,
    val iconEn: String,
    val summaryEn: String,
    val descUrl: List<String>, //功能详情页url
    val remark: String,
    val flashLogic: String,
    val requirementEn: String,
    val attentionEn: String,
    val price: Int,
    val goodsId: Int,
    var rightsPackage: Int,
    val status: Int,
    val orderSn: String,
    var funUsedId: Int,
    var refundState: Int
)
