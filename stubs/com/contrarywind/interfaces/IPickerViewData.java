/*
 * Stand-in for contrarywind's WheelView (com.contrarywind.interfaces), used by Android-PickerView.
 * Why: Android-PickerView and its WheelView are not served on Maven Central. What it does: an item
 * given to a picker that implements this interface is shown by getPickerViewText(); other items are
 * shown by toString().
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
