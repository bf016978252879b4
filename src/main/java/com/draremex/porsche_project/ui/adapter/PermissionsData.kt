/*
 * Holds one permission row's display text, icon, switch state and list of permission strings.
 */
package com.draremex.porsche_project.ui.adapter

import androidx.annotation.DrawableRes

data class PermissionsData(
    var name: String,
    var remark: String,

    @DrawableRes
    val icon: Int,
    var isEnable: Boolean,

    val permissions: List<String>
    )
