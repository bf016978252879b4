/*
 * Carries a feedback submission's vehicle, function and contact fields; each defaults to empty or
 * zero, so an instance can start blank and be filled through its mutable properties.
 */
package com.talmedex.ysnetwork.entity

data class CreateFeedbackRequestParams(
    var brandCode: String = "",
    var carModel: String = "",
    var carVin: String = "",
    var carYear: String = "",
    var chassisCode: String = "",
    var feedback: String = "",
    var reason: String = "",
    var funcName: String = "",
    var funcRecordsId: Int = 0,
    var funcType: Int = 0,
    var funcUseTime: Long = 0,
    var vehicle: String = "",
    var adapter: String = "",
    var email: String = "",
)
