package com.talmedex.ysnetwork.entity

/**
 *
 * @param target_type target 的类型 0-无跳转 1-url跳转 2-json跳转 3-实训数据全局跳转 4-实训详情跳转(rule_id、rule_code)
 */
data class HomeBannerInfoBean(
    val target_type: Int,
    val target: String,
    val url: String
)
