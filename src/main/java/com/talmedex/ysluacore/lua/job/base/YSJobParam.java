package com.talmedex.ysluacore.lua.job.base;

import java.io.Serializable;

/**
 * Base of every job parameter. Its public fields are sent to the script as JSON.
 */
public class YSJobParam implements Serializable {
}
