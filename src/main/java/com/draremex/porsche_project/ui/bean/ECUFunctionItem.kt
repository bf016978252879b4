/*
 * Describes one entry of Ecu.ecuFunctionMenu: a checked flag, a numeric id, and name, value and
 * icon strings.
 */
package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class ECUFunctionItem(
    var bChecked: Boolean = false,
    var id: Int = 0,
    var name: String = "",
    var value: String = "",
    var icon: String = ""
) : Parcelable
