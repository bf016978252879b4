/* Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): the part LineChart and BarChart share: a View that
   lays out a content area with the axes and their labels, the grid background, a legend and a description, shows
   a window of the x range (setVisibleXRange / moveViewToX) and draws the marker at the entry a touch selects.
   There is no zooming and no dragging. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final int LABEL_COUNT = 6;

    protected T mData;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private boolean mDrawMarkers = true;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mVisibleXMin;
    private float mVisibleXMax = Float.MAX_VALUE;
    private float mViewX = -Float.MAX_VALUE;
    private Highlight mHighlight;
    /** The x window drawn last: left edge and width. */
    protected float mLowX;
    protected float mRangeX = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after entries were added or removed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        // This stub redraws at once, while the library's notifyDataSetChanged only recomputes the
        // chart and needs a call to invalidate() before the change shows.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /** Pinch and double-tap zoom are not done by this stand-in; the flags are kept. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** The width of the x window shown stays between minXRange and maxXRange. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXMin = minXRange;
        mVisibleXMax = maxXRange;
        invalidate();
    }

    /** Shows the x window that starts at xValue. */
    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    /** Pixel x of value x in the window drawn. */
    protected float px(float x) {
        return mContent.left + (x - mLowX) / mRangeX * mContent.width();
    }

    /** Pixel y of value y on the left axis. */
    protected float py(float y) {
        float range = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        return mContent.bottom - (y - mAxisLeft.mAxisMinimum) / range * mContent.height();
    }

    /** Draws the series into mContent. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(Utils.convertDpToPixel(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRanges();
        layoutContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int saveId = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(saveId);
        drawLegendAndDescription(canvas);
        drawMarker(canvas);
    }

    private void computeRanges() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        float dataRange = Math.max(mXAxis.mAxisMaximum - mXAxis.mAxisMinimum, 0f);
        mRangeX = Math.max(Math.min(Math.max(dataRange, mVisibleXMin), mVisibleXMax), 1e-6f);
        float highestLow = Math.max(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mRangeX);
        mLowX = Math.max(mXAxis.mAxisMinimum, Math.min(mViewX, highestLow));
    }

    private void layoutContent() {
        float pad = Utils.convertDpToPixel(8f);
        mPaint.setTextSize(mAxisLeft.getTextSize());
        float leftLabels = mAxisLeft.isEnabled() ? widestLabel(mAxisLeft) + pad : 0f;
        mPaint.setTextSize(mAxisRight.getTextSize());
        float rightLabels = mAxisRight.isEnabled() ? widestLabel(mAxisRight) + pad : 0f;
        mPaint.setTextSize(mXAxis.getTextSize());
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mXAxis.mLabelHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        float xLabels = mXAxis.isEnabled() ? mXAxis.mLabelHeight + pad : 0f;
        float legend = mLegend.isEnabled() ? mLegend.getTextSize() + pad : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(pad + leftLabels, pad + (bottom ? 0f : xLabels),
                getWidth() - pad - rightLabels, getHeight() - pad - legend - (bottom ? xLabels : 0f));
    }

    private float widestLabel(YAxis axis) {
        float widest = 0f;
        for (int i = 0; i < LABEL_COUNT; i++) {
            widest = Math.max(widest, mPaint.measureText(axis.getFormattedLabel(labelValue(axis.mAxisMinimum, axis.mAxisMaximum, i))));
        }
        return widest;
    }

    /**
     * Labels here sit at five equal steps across the axis range as it is, while the library rounds
     * its label interval to a tidy value.
     */
    private static float labelValue(float min, float max, int i) {
        return min + (max - min) * i / (LABEL_COUNT - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float textX = left ? mContent.left - Utils.convertDpToPixel(4f) : mContent.right + Utils.convertDpToPixel(4f);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = labelValue(axis.mAxisMinimum, axis.mAxisMaximum, i);
            float y = mContent.bottom - (value - axis.mAxisMinimum) / range * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.argb(90, 160, 160, 160));
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), textX, y + axis.getTextSize() / 3f, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float textY = bottom ? mContent.bottom + mXAxis.mLabelHeight : mContent.top - Utils.convertDpToPixel(4f);
        float step = mRangeX / (LABEL_COUNT - 1);
        float granularity = mXAxis.getGranularity();
        if (granularity > 0f) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        float first = granularity > 0f ? (float) Math.ceil(mLowX / granularity) * granularity : mLowX;
        for (float x = first; x <= mLowX + mRangeX + step / 1000f; x += step) {
            float pxX = px(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.argb(90, 160, 160, 160));
                canvas.drawLine(pxX, mContent.top, pxX, mContent.bottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.getFormattedLabel(x), pxX, textY, mPaint);
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mLegend.isEnabled()) {
            mPaint.setTextSize(mLegend.getTextSize());
            mPaint.setTextAlign(Paint.Align.LEFT);
            float x = mContent.left;
            float y = getHeight() - Utils.convertDpToPixel(8f);
            float form = mLegend.getTextSize() * 0.8f;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
                if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    mPaint.setColor(set.getColor());
                    canvas.drawRect(x, y - form, x + form, y, mPaint);
                    x += form + Utils.convertDpToPixel(4f);
                }
                String label = set.getLabel() != null ? set.getLabel() : "";
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + Utils.convertDpToPixel(8f);
            }
        }
        if (mDescription.isEnabled()) {
            mPaint.setTextSize(mDescription.getTextSize());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - Utils.convertDpToPixel(8f),
                    getHeight() - Utils.convertDpToPixel(8f), mPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (!mDrawMarkers || mMarker == null || mHighlight == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        Entry entry = set != null ? nearest(set, mHighlight.getX()) : null;
        if (entry == null || entry.getX() < mLowX || entry.getX() > mLowX + mRangeX) {
            return;
        }
        mMarker.refreshContent(entry, mHighlight);
        mMarker.draw(canvas, px(entry.getX()), py(entry.getY()));
    }

    private static Entry nearest(IDataSet<? extends Entry> set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    /** A touch selects the entry nearest to it in x; the marker is drawn there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getEntryCount() == 0 || mContent.width() <= 0f) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = mLowX + (event.getX() - mContent.left) / mContent.width() * mRangeX;
            int bestSet = -1;
            Entry best = null;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                Entry e = nearest(mData.getDataSetByIndex(i), x);
                if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                    best = e;
                    bestSet = i;
                }
            }
            // Here the highlight follows the finger on down and move, and touching the highlighted
            // entry again keeps it; in the library a tap selects a value, and a tap on the same
            // value clears the highlight.
            mHighlight = best != null ? new Highlight(best.getX(), best.getY(), bestSet) : null;
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
