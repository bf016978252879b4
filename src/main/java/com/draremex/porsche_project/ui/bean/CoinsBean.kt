/*
 * Holds a coin record whose id, coins and amount are all stored as strings.
 */
package com.draremex.porsche_project.ui.bean

import androidx.annotation.Keep

@Keep
data class CoinsBean(
    var id: String = "",
    var coins: String = "0",
    var amount: String = "0"
) {
    /**
     * Only id is quoted in this output; coins and amount print bare.
     */
    override fun toString(): String {
        return "CoinsBean(id='$id', coins=$coins, amount=$amount)"
    }
}
