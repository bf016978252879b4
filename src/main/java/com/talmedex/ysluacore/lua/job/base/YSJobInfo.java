/*
 * Plain holder for the two script function names. Subclasses fill it through setInfo, and both
 * names stay empty if setInfo is never called.
 */
package com.talmedex.ysluacore.lua.job.base;

/**
 * Names a script function: name is called, backName is the name its answer comes back under.
 */
public class YSJobInfo {
    public String name = "";
    public String backName = "";

    public YSJobInfo() {
    }

    public void setInfo(String name, String backName) {
        this.name = name;
        this.backName = backName;
    }
}
