/*
 * Serializable holder for three vehicle description strings, each starting empty rather than null.
 */
package com.talmedex.bean.data;

import java.io.Serializable;

public class CarModelData implements Serializable {

    // 底盘码
    public String mChassisCode = "";
    // 车辆平台
    public String mCarPlatform = "";
    // 年款
    public String mCaModelYear = "";
}
