/*
 * Holds the startup settings in companion fields shared across the whole process.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
class ClientInitShare {
    companion object {
        var isRequest = false
        /**
         * Stays null until something assigns it, so readers must handle its absence.
         */
        var clientInitBean: ClientInitBean? = null
    }
}
