/* Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang:WheelPicker, not served here): three wheels (year, month, day, on the
   platform's NumberPicker) kept inside a date range, with indicator lines around the selected row. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Paint indicatorPaint = new Paint();
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.LTGRAY);
        indicatorPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> constrain();
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        setRange(start, end, DateEntity.today());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setSelectionDividerHeight(0);
        }
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(defaultValue.getYear());
        constrain();
        monthWheel.setValue(defaultValue.getMonth());
        constrain();
        dayWheel.setValue(defaultValue.getDay());
    }

    /** Limits the month and day wheels to the range and to the days of the month. */
    private void constrain() {
        int year = yearWheel.getValue();
        setWheelRange(monthWheel, year == start.getYear() ? start.getMonth() : 1, year == end.getYear() ? end.getMonth() : 12);
        int month = monthWheel.getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = year == start.getYear() && month == start.getMonth();
        boolean last = year == end.getYear() && month == end.getMonth();
        setWheelRange(dayWheel, first ? start.getDay() : 1, last ? Math.min(days, end.getDay()) : days);
    }

    private static void setWheelRange(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    /**
     * Below Android 10 this stub leaves the wheel text colour unchanged, whereas the library draws
     * its own wheels and applies the colour on every version.
     */
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearWheel.setTextColor(color);
            monthWheel.setTextColor(color);
            dayWheel.setTextColor(color);
        }
    }

    /** The colour of the selected row's text. */
    public void setSelectedTextColor(int color) {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            for (int i = 0; i < wheel.getChildCount(); i++) {
                View child = wheel.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(color);
                }
            }
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Thickness of the indicator lines in pixels. */
    public void setIndicatorSize(float size) {
        indicatorPaint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // NumberPicker shows three rows; the selected one is the middle third.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2f / 3f;
        canvas.drawLine(0, top, getWidth(), top, indicatorPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, indicatorPaint);
    }
}
