/*
 * Holds one ECU data-stream entry as strings, plus a current value and the value last shown, both
 * starting as "-". isChangedValue compares the two and updateLastValue copies value over
 * lastValue, so a caller can refresh only the entries whose value moved.
 */
package com.talmedex.ysluacore.bean;

import java.io.Serializable;

public class EcuDataStreamInfo implements Serializable {
    public String id;
    public String sort;
    public String name;
    public String command;
    public String start_position;
    public String length;
    public String unit;
    public String range;
    public String parameters;
    public String type;
    public String mode;

    // 辅助变量，表示最后一次的值，如果和当前值不同，则需要刷新
    public String lastValue;
    public String value;

    public EcuDataStreamInfo() {
        value = "-";
        lastValue = "-";
    }

    /**
     * Throws NullPointerException if value has been set to null.
     */
    public boolean isChangedValue() {
        return !value.equals(lastValue);
    }

    public void updateLastValue() {
        lastValue = value;
    }
}
