/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview). Why: not served on Maven Central.
 * What it does: a date/time picker shown as a dialog with one NumberPicker per shown field
 * (year, month, day, hour, minute, second as chosen by setType). Values stay inside the range
 * given by setRangDate (default years 1900-2100); the day column follows the month's length.
 * Confirming answers OnTimeSelectListener with the chosen Date (hidden fields keep the values of
 * the initial date, milliseconds are 0).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** Current value of each field, in FIELDS order (month is 0-based). */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar initial = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        readValues(initial);
        normalise();
    }

    /** Selects the given date (kept inside the range). */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        readValues(date != null ? date : Calendar.getInstance());
        normalise();
        if (columns[0] != null) {
            refreshColumns();
        }
    }

    public boolean isLunarCalendar() {
        return false;
    }

    @Override
    protected void initColumns(LinearLayout row) {
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            columns[i] = newColumn(row);
            columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[index] = mins[index] + newVal;
                normalise();
                refreshColumns();
            });
        }
    }

    @Override
    protected void refreshColumns() {
        if (columns[0] == null) {
            return;
        }
        normalise();
        String[] labels = {mPickerOptions.labelYear, mPickerOptions.labelMonth, mPickerOptions.labelDay,
                mPickerOptions.labelHours, mPickerOptions.labelMinutes, mPickerOptions.labelSeconds};
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = mPickerOptions.type == null || (i < mPickerOptions.type.length && mPickerOptions.type[i]);
            int max = maxOf(i);
            String[] texts = new String[max - mins[i] + 1];
            for (int k = 0; k < texts.length; k++) {
                int value = mins[i] + k;
                // months are shown 1-based
                int shownValue = i == 1 ? value + 1 : value;
                String text = i >= 3 ? String.format("%02d", shownValue) : String.valueOf(shownValue);
                texts[k] = labels[i] != null ? text + labels[i] : text;
            }
            fillColumn(columns[i], texts, values[i] - mins[i]);
            columns[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = new GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]);
            calendar.set(Calendar.MILLISECOND, 0);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }

    /** Reads the date's fields; a date outside the range is taken as the nearer range end. */
    private void readValues(Calendar calendar) {
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar = mPickerOptions.startDate;
        } else if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar = mPickerOptions.endDate;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
    }

    /**
     * Recomputes the allowed range of each field, from the year down, and clamps every value
     * into it (a field's range depends on the fields before it).
     */
    private void normalise() {
        for (int i = 0; i < FIELDS.length; i++) {
            mins[i] = minOf(i);
            values[i] = Math.max(mins[i], Math.min(values[i], maxOf(i)));
        }
    }

    private boolean samePrefix(Calendar bound, int upTo) {
        if (bound == null) {
            return false;
        }
        for (int k = 0; k < upTo; k++) {
            if (bound.get(FIELDS[k]) != values[k]) {
                return false;
            }
        }
        return true;
    }

    private int minOf(int i) {
        Calendar start = mPickerOptions.startDate;
        if (i == 0) {
            return start != null ? start.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        }
        if (samePrefix(start, i)) {
            return start.get(FIELDS[i]);
        }
        return i == 2 ? 1 : 0;
    }

    private int maxOf(int i) {
        Calendar end = mPickerOptions.endDate;
        int naturalMax;
        switch (i) {
            case 0:
                naturalMax = end != null ? end.get(Calendar.YEAR) : DEFAULT_END_YEAR;
                return Math.max(naturalMax, minOf(0));
            case 1:
                naturalMax = 11;
                break;
            case 2:
                naturalMax = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                naturalMax = 23;
                break;
            default:
                naturalMax = 59;
                break;
        }
        int max = samePrefix(end, i) ? Math.min(end.get(FIELDS[i]), naturalMax) : naturalMax;
        return Math.max(max, minOf(i));
    }
}
