/*
 * Uses no type table: the caller's string becomes the call name, and init sets both names before
 * the object is used.
 */
package com.talmedex.ysluacore.lua.job.info

import com.talmedex.ysluacore.lua.job.base.YSJobInfo

/**
 * Special-function jobs name their script function directly, paired with that name plus "Back".
 */
class YSSpecialJobInfo(functionName: String) : YSJobInfo() {
    init {
        setInfo(functionName, functionName + "Back")
    }
}
