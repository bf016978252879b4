package com.draremex.porsche_project.fragment.diagnostic.bean

/**
 *
 * ClassName:      ReportItem
 * Description:     ReportItem
 *
 */
data class ReportItem(
    val date:String,

)
