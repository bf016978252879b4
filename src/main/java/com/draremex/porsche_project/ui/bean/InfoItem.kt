/*
 * A name-value string pair used by Ecu.info and ControlUnitsBean.vehicleInfo.
 */
package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class InfoItem(
    var name: String = "",
    var value: String = ""
) : Parcelable
