// Stand-in for CityPicker's LocatedCity model (library not served by any registry reached here): the
// city found by the device location, shown in the picker's location row.
package com.xuexiang.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
