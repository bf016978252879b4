/*
 * Mutable version record; its defaults let it be built without arguments.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class UpdateVersion(var id: Int = 1, var version: String = "", var explain: String = "")
