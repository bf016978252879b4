package com.draremex.porsche_project.viewmodel

import com.blankj.utilcode.util.StringUtils
import com.draremex.porsche_project.R
import com.talmedex.base.BaseConfig
import com.talmedex.ysnetwork.entity.FeedbackFuncType

/**
 * Matches the given text against resource strings in the current locale, so a label made under
 * another locale falls to None. If two resources resolve to the same text, the earlier branch
 * wins.
 */
fun getFeedbackFuncTypeFromString(name: String): FeedbackFuncType {
    return when (name) {
        StringUtils.getString(R.string.maintenance_service) -> {
            // 保养服务
            FeedbackFuncType.Maintanece
        }

        StringUtils.getString(R.string.mod_activation) -> {
            // mod激活
            FeedbackFuncType.Activation
        }

        StringUtils.getString(R.string.diagnostics) -> {
            // 故障诊断
            FeedbackFuncType.Diagnostics
        }

        "OBD2" -> FeedbackFuncType.OBD2


        StringUtils.getString(R.string.app_home_basic_scan) -> FeedbackFuncType.Basic_OBD2_Diagnose
        // One label serves both enhanced types; only the build flavor decides which one is
        // returned.
        StringUtils.getString(R.string.app_fenvelio_enhanced) ->
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) FeedbackFuncType.Enhanced_Diagnose
            else FeedbackFuncType.Old_Enhanced_Diagnose
        StringUtils.getString(R.string.service_emission) -> FeedbackFuncType.Service_Emission
        StringUtils.getString(R.string.service_maintenance) -> FeedbackFuncType.Service_Maintenance
        StringUtils.getString(R.string.app_feedback_issue_type_adapter_connection) -> FeedbackFuncType.Connection
        StringUtils.getString(R.string.app_feedback_issue_type_function_purchase) -> FeedbackFuncType.Purchase
        StringUtils.getString(R.string.app_obd2_diagnose) -> FeedbackFuncType.OBD2_Diagnose
        StringUtils.getString(R.string.app_service) -> FeedbackFuncType.Service
        // On "fenvelio" flavors this label maps to One_Click_Mods, otherwise to Activation. There,
        // Activation renders this same label, so it parses back as One_Click_Mods.
        StringUtils.getString(R.string.app_fenvelio_one_cilck_mods) ->
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) FeedbackFuncType.One_Click_Mods
            else FeedbackFuncType.Activation
        StringUtils.getString(R.string.app_feedback_issue_type_function_other) -> FeedbackFuncType.Other
        StringUtils.getString(R.string.app_feedback_issue_type_function_usage) -> FeedbackFuncType.Function_Usage_Issue
        else -> FeedbackFuncType.None
    }
}

/**
 * Inverse of getFeedbackFuncTypeFromString, except that Old_Enhanced_Diagnose and
 * Enhanced_Diagnose share a label, and on "fenvelio" flavors Activation does not round-trip.
 */
fun FeedbackFuncType.stringValue(): String {
    return when (this) {
        FeedbackFuncType.Maintanece -> StringUtils.getString(R.string.maintenance_service)
        FeedbackFuncType.Activation -> StringUtils.getString(
            if (BaseConfig.FLAVOR.lowercase().startsWith("fenvelio")) R.string.app_fenvelio_one_cilck_mods
            else R.string.mod_activation
        )

        FeedbackFuncType.Diagnostics -> StringUtils.getString(R.string.diagnostics)
        // Not localized, matching the literal branch in the parser.
        FeedbackFuncType.OBD2 -> "OBD2"
        FeedbackFuncType.Basic_OBD2_Diagnose -> StringUtils.getString(R.string.app_home_basic_scan)
        FeedbackFuncType.Old_Enhanced_Diagnose -> StringUtils.getString(R.string.app_fenvelio_enhanced)
        FeedbackFuncType.Service_Emission -> StringUtils.getString(R.string.service_emission)
        FeedbackFuncType.Service_Maintenance -> StringUtils.getString(R.string.service_maintenance)
        FeedbackFuncType.Connection -> StringUtils.getString(R.string.app_feedback_issue_type_adapter_connection)
        FeedbackFuncType.Purchase -> StringUtils.getString(R.string.app_feedback_issue_type_function_purchase)
        FeedbackFuncType.OBD2_Diagnose -> StringUtils.getString(R.string.app_obd2_diagnose)
        FeedbackFuncType.Enhanced_Diagnose -> StringUtils.getString(R.string.app_fenvelio_enhanced)
        FeedbackFuncType.Service -> StringUtils.getString(R.string.app_service)
        FeedbackFuncType.One_Click_Mods -> StringUtils.getString(R.string.app_fenvelio_one_cilck_mods)
        FeedbackFuncType.Other -> StringUtils.getString(R.string.app_feedback_issue_type_function_other)
        FeedbackFuncType.Function_Usage_Issue -> StringUtils.getString(R.string.app_feedback_issue_type_function_usage)
        else -> ""
    }
}
