package com.talmedex.ysluacore.lua.job.base;

/**
 * Base of the results of function jobs.
 */
public class YSBaseFunctionJobResult extends YSJobResult {
}
