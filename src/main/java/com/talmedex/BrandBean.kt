/*
 * Immutable brand descriptor that BrandModel builds from the flavor or restores from stored JSON;
 * productId falls back to P_DEFAULT when omitted.
 */
package com.talmedex

import androidx.annotation.Keep

import com.talmedex.Constants.YSProductID
import com.talmedex.Constants.YSProductID.P_DEFAULT
import com.talmedex.Constants.YSVehicleType

@Keep
data class BrandBean(
    val brandId: String,
    val name: String,
    val icon_url: String,
    val vehicleType: YSVehicleType,
    val moduleCode: String,
    val productId: YSProductID = P_DEFAULT
)
