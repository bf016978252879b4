/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): a vertical axis (left or right). */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Room added above and below the data when the range comes from the data, in percent of it. */
    private static final float SPACE_PERCENT = 10f;

    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) / 100f * SPACE_PERCENT;
        // Equal values get only ±1, while the library also pads that by 10%.
        super.calculate(dataMin - space, dataMax + space);
    }
}
