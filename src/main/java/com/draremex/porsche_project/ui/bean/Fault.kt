/*
 * Holds one Ecu fault entry as code, description, state and value strings, all empty by default.
 */
package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Fault(
    var faultcode: String = "",
    var faultdesc: String = "",
    var faultstate: String = "",
    var value: String = ""
) : Parcelable
