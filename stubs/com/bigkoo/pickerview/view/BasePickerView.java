/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview). Why: not served on Maven Central.
 * What it does: the picker is shown as an android.app.AlertDialog whose content is a row of
 * NumberPickers (one per column) built by the subclass; "确定" confirms and answers the listener,
 * "取消" closes. The title can change between shows.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private LinearLayout contentContainer;
    private Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Lays out the columns into the given row; called once, on the first show. */
    protected abstract void initColumns(LinearLayout row);

    /** Called before each show so the columns show the current values. */
    protected abstract void refreshColumns();

    /** The user confirmed: answer the listener with the current values. */
    protected abstract void returnData(View clickView);

    public void setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }

    public void show() {
        show(null);
    }

    /**
     * @param v handed back to the listener as its view argument
     */
    public void show(View v) {
        clickView = v;
        if (contentContainer == null) {
            contentContainer = new LinearLayout(context);
            contentContainer.setOrientation(LinearLayout.HORIZONTAL);
            contentContainer.setGravity(Gravity.CENTER);
            int padding = dp(16);
            contentContainer.setPadding(padding, padding, padding, padding);
            initColumns(contentContainer);
        }
        refreshColumns();
        if (contentContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(contentContainer)
                .setPositiveButton(mPickerOptions.textContentConfirm, (d, which) -> returnData(clickView))
                .setNegativeButton(mPickerOptions.textContentCancel, (d, which) -> d.dismiss());
        if (mPickerOptions.textContentTitle != null && mPickerOptions.textContentTitle.length() > 0) {
            builder.setTitle(mPickerOptions.textContentTitle);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The dialog of the last show(), or null before the first show. */
    public Dialog getDialog() {
        return dialog;
    }

    protected NumberPicker newColumn(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            picker.setTextColor(mPickerOptions.textColorCenter);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        int margin = dp(4);
        params.setMargins(margin, 0, margin, 0);
        row.addView(picker, params);
        return picker;
    }

    /**
     * Shows the given texts in the column and selects the index (clamped). An empty column is
     * hidden and reads as index 0.
     */
    protected void fillColumn(NumberPicker picker, String[] texts, int index) {
        picker.setDisplayedValues(null);
        if (texts.length == 0) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setVisibility(View.VISIBLE);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
