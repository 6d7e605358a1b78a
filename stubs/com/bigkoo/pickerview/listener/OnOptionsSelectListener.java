/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview). Why: not served on Maven Central.
 * What it does: receives the chosen index of each option column when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * @param options1 chosen index of the first column
     * @param options2 chosen index of the second column (0 when there is none)
     * @param options3 chosen index of the third column (0 when there is none)
     * @param v        the view given to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
