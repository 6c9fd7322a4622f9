/*
 * Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview): an option that names
 * the text the picker shows for it (other options show their toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
