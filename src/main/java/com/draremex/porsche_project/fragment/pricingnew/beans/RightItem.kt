/*
 * Holds a name plus an optional, changeable description and an optional highlight word.
 */
package com.draremex.porsche_project.fragment.pricingnew.beans

data class RightItem(
    val name: String,
    var desc: String? = null,
    val highLightWord: String? = null,
)
