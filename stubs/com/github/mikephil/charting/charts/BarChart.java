/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): a bar chart: one bar per entry, 0.85 x-units wide,
   from zero (or the axis edge) to the entry's value. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    /**
     * Bars are always 0.85 x-units wide in this stub, while the library takes the width from
     * BarData.setBarWidth, whose default is 0.85.
     */
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = py(Math.max(getAxisLeft().getAxisMinimum(), Math.min(0f, getAxisLeft().getAxisMaximum())));
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() + BAR_WIDTH / 2f < mLowX || e.getX() - BAR_WIDTH / 2f > mLowX + mRangeX) {
                    continue;
                }
                float top = py(e.getY());
                canvas.drawRect(px(e.getX() - BAR_WIDTH / 2f), Math.min(top, base), px(e.getX() + BAR_WIDTH / 2f), Math.max(top, base), mPaint);
            }
        }
    }
}
