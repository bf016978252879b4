/*
 * Groups an odxName, a seed, the integer iLev and two further strings as mutable data.
 */
package com.talmedex.ysluacore.lua.model

data class YSBenzSecurityParam (
    var odxName: String,
    var seed: String,
    var iLev: Int,
    var var3: String,
    var var4: String
)
