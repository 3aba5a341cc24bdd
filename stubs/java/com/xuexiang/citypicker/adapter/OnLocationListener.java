// Stand-in for CityPicker's OnLocationListener (library not served by any registry reached here): how
// the app hands a location result back to an open picker.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.LocatedCity;

public interface OnLocationListener {

    /** city is the located city, or null when locating failed; state is the caller's locate-state code. */
    void onLocationChanged(LocatedCity location, int state);
}
