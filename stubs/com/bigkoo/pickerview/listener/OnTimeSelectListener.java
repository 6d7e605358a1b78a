/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview). Why: not served on Maven Central.
 * What it does: receives the chosen date when the user confirms the time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
