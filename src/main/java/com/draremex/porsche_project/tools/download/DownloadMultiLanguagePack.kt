/*
 * Pairs a vehicle type with the byte size of its pack.
 */
package com.draremex.porsche_project.tools.download

import com.talmedex.Constants

data class DownloadMultiLanguagePack(
    val vehicleType: Constants.YSVehicleType,
    val downloadSize: Long
)
