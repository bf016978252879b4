/*
 * Describes one byte edit as a position, a mask and a value, with all three ints defaulting to 0.
 */
package com.talmedex.ysluacore.lua.model;

import java.io.Serializable;

public class YSCommonByteParamForCode implements Serializable {
    /**
     * 参数的下标或者起始位置.
     */
    public int index = 0;

    /**
     * 当前byte的mask mask 不等于0的位全都用数据填充.
     */
    public int mask = 0;

    /**
     * 当前byte要填充的数据.
     */
    public int value = 0;
}
