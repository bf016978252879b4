package com.draremex.porsche_project.fragment.diagnostic.bean

/**
 *
 * ClassName:      HistoryReportItem
 * Description:     HistoryReportItem
 *
 */
data class HistoryReportItem<T>(
    val name:String,
    val subList: List<T>
)
