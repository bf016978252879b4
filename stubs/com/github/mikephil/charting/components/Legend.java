/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): the key of the series below the chart. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only two of the library's forms.
     */
    public enum LegendForm {
        NONE,
        SQUARE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
