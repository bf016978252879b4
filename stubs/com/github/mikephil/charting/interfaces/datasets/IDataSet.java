/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): a series of entries with its label, colour and range. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getColor();

    int getEntryCount();

    T getEntryForIndex(int index);

    boolean addEntry(T entry);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
