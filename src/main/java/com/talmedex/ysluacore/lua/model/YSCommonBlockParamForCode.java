/*
 * Groups the byte edits for one named block, with params starting as an empty list rather than
 * null so entries can be added right away.
 */
package com.talmedex.ysluacore.lua.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YSCommonBlockParamForCode implements Serializable {
    /**
     * block名字.
     */
    public String id = "";

    /**
     * 需要修改的参数.
     */
    public List<YSCommonByteParamForCode> params = new ArrayList<>();
}
