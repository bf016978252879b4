/*
 * Models one ECU as a Parcelable tree holding its function menu items, faults and info pairs, plus
 * an id, a name and a checked flag. The three lists default to null, not to empty lists.
 */
package com.draremex.porsche_project.ui.bean

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Ecu(
    var bChecked: Boolean = false,
    var ecuFunctionMenu: ArrayList<ECUFunctionItem>? = null,
    var fault: ArrayList<Fault>? = null,
    var id: Int = 0,
    var info: ArrayList<InfoItem>? = null,
    var ecuName: String = ""
) : Parcelable
