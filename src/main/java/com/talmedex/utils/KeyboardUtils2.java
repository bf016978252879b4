/*
 * Soft-keyboard helpers: a hit test for taps that land outside an EditText, plus calls that hide
 * or show the input method through the view's InputMethodManager.
 */
package com.talmedex.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils2 {
    /**
     * 判断点击位置是否在输入框以外
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Views that are null or not an EditText count as inside and return false.
        boolean isOutside = false; // 返回true，代表用户点击的区域在输入框以外
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Event coordinates are compared directly with window coordinates, so the event must
            // use the same space. Edges count as outside: with left 100 and width 200, x of 100 or
            // 300 is outside, while 150 is inside if y also fits.
            isOutside = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return isOutside;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides using the view's window token, so the view does not need to hold focus.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 请求焦点并弹出软键盘
     */
    public static void showSoftInput(View v) {
        View view = v;

        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first so the keyboard has a view to send its input to.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
