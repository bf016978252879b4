/*
 * Serializable holder for an order serial string and an int use_car_number.
 */
package com.talmedex.bean;

import java.io.Serializable;

public class WriteOffObdRights implements Serializable {
    public String order_sn;
    public int use_car_number;
}
