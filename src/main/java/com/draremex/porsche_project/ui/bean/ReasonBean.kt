/*
 * Holds one selectable reason; defaults on every field allow a no-argument constructor.
 */
package com.draremex.porsche_project.ui.bean

data class ReasonBean(
    var title: String = "",
    var isSelect: Boolean = false,
    var content: String = "",
    var isOtherReason: Boolean = false
)
