package com.talmedex.ysconnect

/**
 * 匹配的类型
 * prefix 前缀有效
 * suffix 后缀有效
 * full 全部匹配有效
 */
enum class OBDAdapterMatchType {
    /**
     * The constant names stay lowercase, so name() and valueOf() use these exact strings.
     */
    prefix,suffix,full,//匹配类型
    contain,//包含
    select,//手动选择
    custom//自定义
}
