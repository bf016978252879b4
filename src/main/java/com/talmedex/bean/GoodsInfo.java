/*
 * Serializable holder for an int goods_id, a string func_id and a string price.
 */
package com.talmedex.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    public int goods_id;

    public String func_id;

    public String sales_price;
}
