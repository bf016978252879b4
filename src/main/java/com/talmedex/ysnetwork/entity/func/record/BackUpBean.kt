package com.talmedex.ysnetwork.entity.func.record

/**
 * 备份文件
 */
data class BackUpBean(
    /**
     * 唯一自增id
     */
    val id: Int = 0,

    /**
     * 车架号
     */
    val vin: String = "",

    /**
     * 用户id
     */
    val uid: Int = 0,

    /**
     * 备份名称
     */
    val name: String = "",

    /**
     * 备份描述
     */
    val description: String = "",

    /**
     * 车型名称
     */
    val carModel: String = "",

    /**
     * 云端备份时间
     */
    val backupTime: String = "",

    /**
     * 创建时间
     */
    val createTime: String = "",


    val backupTimeMs: Long = 0

) {

}
