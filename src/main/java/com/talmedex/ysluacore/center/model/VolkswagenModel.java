/*
 * Holds the Volkswagen data model. Its nested record pairs an id with a read value and a value to
 * write, so one object tracks both sides of a change.
 */
package com.talmedex.ysluacore.center.model;

import java.io.Serializable;

public class VolkswagenModel {

    /**
     * One maintenance value of an ECU data id: the value read (curValue) and the value to write
     * (newValue), both hex strings, empty until set.
     */
    public static class VolkswagenMaintenaceData implements Serializable {
        public String id = "";
        public String curValue = "";
        public String newValue = "";

        public VolkswagenMaintenaceData(String id) {
            this.id = id;
        }
    }
}
