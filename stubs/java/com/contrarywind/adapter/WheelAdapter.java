// Stand-in for Android-PickerView's WheelAdapter (library not served by any registry reached here): the
// items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
