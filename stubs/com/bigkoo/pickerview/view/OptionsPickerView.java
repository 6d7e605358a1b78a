/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview). Why: not served on Maven Central.
 * What it does: an options picker of one to three columns shown as a dialog. Linked data
 * (setPicker with two or three lists) fills column 2 from the choice in column 1 and column 3 from
 * the choices in columns 1 and 2; setNPicker shows independent columns. Items implementing
 * IPickerViewData show getPickerViewText(), others toString(). Confirming answers
 * OnOptionsSelectListener with the chosen indices (0 for absent or empty columns).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Shows one to three option columns in a dialog and answers the listener with the chosen indices;
 * each item's text gets its column label appended whatever isCenterLabel says, unlike the library,
 * which by default draws the label once beside the centre line.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T> nOptions2Items;
    private List<T> nOptions3Items;
    private boolean linkage = true;

    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linkage = true;
        this.options1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.nOptions2Items = null;
        this.nOptions3Items = null;
        if (column1 != null) {
            refreshColumns();
        }
    }

    /** Independent columns: the choice in one column does not change the others. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linkage = false;
        this.options1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2Items = null;
        this.options3Items = null;
        this.nOptions2Items = options2Items;
        this.nOptions3Items = options3Items;
        if (column1 != null) {
            refreshColumns();
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (column1 != null) {
            refreshColumns();
        }
    }

    @Override
    protected void initColumns(LinearLayout row) {
        column1 = newColumn(row);
        column2 = newColumn(row);
        column3 = newColumn(row);
        column1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mPickerOptions.option1 = newVal;
            if (linkage) {
                mPickerOptions.option2 = 0;
                mPickerOptions.option3 = 0;
                fillLinkedColumns();
            }
        });
        column2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mPickerOptions.option2 = newVal;
            if (linkage) {
                mPickerOptions.option3 = 0;
                fillLinkedColumns();
            }
        });
        column3.setOnValueChangedListener((picker, oldVal, newVal) -> mPickerOptions.option3 = newVal);
    }

    @Override
    protected void refreshColumns() {
        if (column1 == null) {
            return;
        }
        fillColumn(column1, texts(options1Items, mPickerOptions.label1), mPickerOptions.option1);
        mPickerOptions.option1 = column1.getValue();
        if (linkage) {
            fillLinkedColumns();
        } else {
            fillColumn(column2, texts(nOptions2Items, mPickerOptions.label2), mPickerOptions.option2);
            mPickerOptions.option2 = column2.getValue();
            fillColumn(column3, texts(nOptions3Items, mPickerOptions.label3), mPickerOptions.option3);
            mPickerOptions.option3 = column3.getValue();
        }
    }

    private void fillLinkedColumns() {
        int o1 = mPickerOptions.option1;
        List<T> second = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        fillColumn(column2, texts(second, mPickerOptions.label2), mPickerOptions.option2);
        mPickerOptions.option2 = column2.getValue();
        List<T> third = null;
        if (options3Items != null && o1 < options3Items.size()) {
            List<List<T>> byFirst = options3Items.get(o1);
            int o2 = mPickerOptions.option2;
            if (byFirst != null && o2 < byFirst.size()) {
                third = byFirst.get(o2);
            }
        }
        fillColumn(column3, texts(third, mPickerOptions.label3), mPickerOptions.option3);
        mPickerOptions.option3 = column3.getValue();
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    column1.getValue(), column2.getValue(), column3.getValue(), clickView);
        }
    }

    private static <E> String[] texts(List<E> items, String label) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            E item = items.get(i);
            String text;
            if (item instanceof IPickerViewData) {
                text = ((IPickerViewData) item).getPickerViewText();
            } else {
                text = String.valueOf(item);
            }
            if (text == null) {
                text = "";
            }
            texts[i] = label != null ? text + label : text;
        }
        return texts;
    }
}
