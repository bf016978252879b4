/*
 * Numbers the four Toyota jobs 1 to 4, which YSToyotaJobInfo's constructor reads.
 */
package com.talmedex.ysluacore.lua.job.type

object YSToyotaJobType{

    var YSToyotaReadVinFunctionJob: Int = 1

    var YSToyotaReadCodeDataFunctionJob: Int = 2

    var YSToyotaWriteCodeDataFunctionJob: Int = 3

    var YSToyotaClearDTCFunctionJob: Int = 4

}
