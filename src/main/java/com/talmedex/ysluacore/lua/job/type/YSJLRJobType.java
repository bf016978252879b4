/*
 * Integer codes 1 to 4 for JLR functions, held as interface constants.
 */
package com.talmedex.ysluacore.lua.job.type;

public interface YSJLRJobType {
    public final static int JLRReadVinFunction = 1;
    public final static int JLRReadCodeDataFunction = 2;
    public final static int JLRWriteCodeDataFunction = 3;
    public final static int JLRClearDTCFunction = 4;
}
