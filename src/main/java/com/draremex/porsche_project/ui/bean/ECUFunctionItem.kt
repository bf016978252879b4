package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import annotations.Keep2

import kotlinx.android.parcel.Parcelize

@Keep2
@Parcelize
class ECUFunctionItem : Parcelable {
    /**
     * Starts unchecked; the string fields default to empty, never null.
     */
    var bChecked: Boolean = false
    var id: Int = 0
    var name: String = ""
    var value: String = ""
    var icon: String = ""
}
