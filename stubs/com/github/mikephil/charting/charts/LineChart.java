/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): a line chart (straight or cubic lines, filled area,
   circles on the points, values). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    /**
     * Fixed here, while the library reads each data set's cubic intensity, which defaults to 0.2.
     */
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            List<float[]> points = visiblePoints(set);
            if (points.isEmpty()) {
                continue;
            }
            Path line = new Path();
            line.moveTo(points.get(0)[0], points.get(0)[1]);
            for (int j = 1; j < points.size(); j++) {
                float[] cur = points.get(j);
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float[] prevPrev = points.get(Math.max(j - 2, 0));
                    float[] prev = points.get(j - 1);
                    float[] next = points.get(Math.min(j + 1, points.size() - 1));
                    line.cubicTo(prev[0] + (cur[0] - prevPrev[0]) * CUBIC_INTENSITY, prev[1] + (cur[1] - prevPrev[1]) * CUBIC_INTENSITY,
                            cur[0] - (next[0] - prev[0]) * CUBIC_INTENSITY, cur[1] - (next[1] - prev[1]) * CUBIC_INTENSITY,
                            cur[0], cur[1]);
                } else {
                    line.lineTo(cur[0], cur[1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, points);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (float[] p : points) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getColor());
                    // The radius is fixed at 4 dp (hole 2 dp), while the library takes both from
                    // the data set, 8 dp and 4 dp by default.
                    canvas.drawCircle(p[0], p[1], Utils.convertDpToPixel(4f), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], Utils.convertDpToPixel(2f), mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getColor());
                    mPaint.setTextSize(Utils.convertDpToPixel(9f));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Values always get one decimal here, while the library passes them through
                    // the data set's value formatter.
                    canvas.drawText(Utils.formatNumber(p[2], 1, false), p[0], p[1] - Utils.convertDpToPixel(6f), mPaint);
                }
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, List<float[]> points) {
        // Without a fill formatter the area always ends at the left axis minimum, while the
        // library's default formatter ends it at 0 when the set spans zero.
        float fillY = py(set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : getAxisLeft().getAxisMinimum());
        Path fill = new Path(line);
        fill.lineTo(points.get(points.size() - 1)[0], fillY);
        fill.lineTo(points.get(0)[0], fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saveId = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(saveId);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            // The fill uses the line colour here, while the library keeps a separate fill colour.
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }

    /** Pixel points (x, y, value) of the entries in the window, with one more on each side. */
    private List<float[]> visiblePoints(ILineDataSet set) {
        List<float[]> points = new ArrayList<>();
        int count = set.getEntryCount();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            boolean nextVisible = i + 1 < count && set.getEntryForIndex(i + 1).getX() >= mLowX;
            boolean prevVisible = i > 0 && set.getEntryForIndex(i - 1).getX() <= mLowX + mRangeX;
            boolean inside = e.getX() >= mLowX && e.getX() <= mLowX + mRangeX;
            if (inside || (e.getX() < mLowX && nextVisible) || (e.getX() > mLowX + mRangeX && prevVisible)) {
                points.add(new float[]{px(e.getX()), py(e.getY()), e.getY()});
            }
        }
        return points;
    }
}
