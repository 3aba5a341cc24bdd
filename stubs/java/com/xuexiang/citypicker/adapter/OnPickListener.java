// Stand-in for CityPicker's OnPickListener (library not served by any registry reached here): the
// picker's callbacks for a pick, a cancel, and a request to locate the device.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {

    /** position is the picked row of the picker's list (0 = the location row). */
    void onPick(int position, City data);

    void onCancel();

    /** The picker wants a location; the result goes to locationListener. */
    void onLocate(OnLocationListener locationListener);
}
