/*
 * Holds an order flag with lists of Integral options and Rights entries.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class IntegralConfigBean(
    val isHaveOrder : Boolean,
    val integral: List<Integral>,
    val rights :  List<Rights>
)
