/*
 * Numbers the four Nissan jobs 1 to 4 for YSNissanJobInfo to match against.
 */
package com.talmedex.ysluacore.lua.job.type

object YSNissanJobType{

    var YSNissanReadVinFunctionJob: Int = 1

    var YSNissanReadCodeDataFunctionJob: Int = 2

    var YSNissanWriteCodeDataFunctionJob: Int = 3

    var YSNissanClearDTCFunctionJob: Int = 4
}
