/*
 * Bundles a list of Ecu entries, a flag on that list, and InfoItem vehicle pairs into one
 * Parcelable object.
 */
package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class ControlUnitsBean(
    var ecuInfo: ArrayList<Ecu>? = null,
    var isAccurateEcuList: Boolean = false,
    var vehicleInfo: ArrayList<InfoItem>? = null
) : Parcelable
