package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/**
 * OBD详细参数
 */
@Keep
data class ObdDetail (
        /**
         * 名称
         */
        var name: String = "",
        /**
         * uuid号
         */
        var uuid: String = "",
        /**
         * 有效期
         */
        var days: Int = 0,
        /**
         * SKU
         */
        var goodsId: Int = 0,
        var state: Int = 0

)
