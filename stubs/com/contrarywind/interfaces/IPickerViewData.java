// Stand-in for the Android-PickerView library's data interface.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
