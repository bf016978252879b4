package com.talmedex.ysluacore.lua.job.base;

/**
 * Base of the parameters of function jobs (the "...Function" script entries).
 */
public class YSBaseFunctionJobParam extends YSJobParam {
}
