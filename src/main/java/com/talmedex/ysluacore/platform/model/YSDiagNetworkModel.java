/*
 * Holds an HTTP result's error code, message and result string, defaulting to 0 and empty strings.
 */
package com.talmedex.ysluacore.platform.model;

import java.io.Serializable;

public class YSDiagNetworkModel {
    public static class YSDiagHttpResponseResult implements Serializable {
        public int errCode = 0;

        public String errMsg = "";

        public String result = "";
    }

}
