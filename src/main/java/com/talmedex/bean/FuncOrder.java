/*
 * Serializable holder for an order serial string and an int write_off value.
 */
package com.talmedex.bean;

import java.io.Serializable;

public class FuncOrder implements Serializable {
    public String order_sn;
    public int write_off;
}
