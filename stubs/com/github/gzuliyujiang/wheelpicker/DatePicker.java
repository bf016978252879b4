/* Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang:WheelPicker, not served here): a dialog at the bottom of the screen with Cancel
   and OK above a line and the date wheels; OK reports the selected date and closes it. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends Dialog {

    /** Corner styles of setBackgroundColor(style, radius, color). */
    private static final int CORNER_TOP = 1;
    private static final int CORNER_ALL = 2;

    private final LinearLayout rootView;
    private final TextView cancelView;
    private final TextView okView;
    private final View topLineView;
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(padding, padding, padding, padding);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setPadding(padding, padding, padding, padding);
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(header);
        topLineView = new View(activity);
        topLineView.setBackgroundColor(Color.LTGRAY);
        rootView.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        wheelLayout = new DateWheelLayout(activity);
        rootView.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    public View getTopLineView() {
        return topLineView;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /** radius in dp; style 1 rounds the top corners, 2 all of them. */
    public void setBackgroundColor(int style, int radius, int color) {
        float r = radius * getContext().getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (style == CORNER_TOP) {
            drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        } else if (style == CORNER_ALL) {
            drawable.setCornerRadius(r);
        }
        rootView.setBackground(drawable);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }
}
