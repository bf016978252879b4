/*
 * Holds one car's record: brand and model identifiers, VIN, owner, icon URLs, parameter data,
 * timestamps, mileage and a selection flag, all mutable and serializable as a whole.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field has a default, so the class can be built with no arguments; strings default to empty
 * and numbers to 0, except carBrandId, which defaults to 1.
 */
@Keep
data class CarInfo(
    var id: Int = 0,
    /** 车标id * */
    var carBrandId: Int = 1,
    /** 车型id * */
    var carModelId: String = "",
    /** VIN码 * */
    var vin: String = "",
    /** 用户ID * */
    var userId: Int = 0,
    /** 车品牌 * */
    var carBrand: String = "",
    /** 车系 * */
    var carModel: String = "",
    /** 车年款 * */
    var carYear: String = "",
    /** 车标icon地址 * */
    var iconUrl: String = "",
    /** obd2 车标icon地址 * */
    var obd2IconUrl: String = "",
    var modelCode: String = "",
    var yearCode: String = "",
    var brandCode: String = "",
    var engine: String = "",
    var chassisCode: String = "",
    /** 参数数据 * */
    var data: String = "",
    var createTime: String = "",
    var updateTime: String = "",
    //里程
    var mileage: String = "",
    //是否选中
    var isSelect: Boolean = false,
    //obd2 支持的品牌
    var obd2CarBrand: String = "",
) : Serializable
