// Stand-in for CityPicker's HotCity model (library not served by any registry reached here): a city
// listed among the picker's hot cities.
package com.xuexiang.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
