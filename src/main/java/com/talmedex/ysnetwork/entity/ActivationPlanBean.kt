/*
 * Data holder carrying a single mutable integer, rights.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
data class ActivationPlanBean(
    var rights: Int,
)
