/*
 * Holds three mutable address strings; each has a default, so any argument may be omitted.
 */
package com.talmedex.ysnetwork.entity

import androidx.annotation.Keep

@Keep
data class ServerListInfo(var api:String ="", var log:String ="", var tcp:String ="")
