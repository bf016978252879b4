/* Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang:WheelPicker, not served here): the date chosen with OK; month runs 1 to 12. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
