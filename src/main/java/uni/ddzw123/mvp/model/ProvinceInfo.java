/*
 * Gson model for the province, city and area tree read from the bundled JSON. Each province holds
 * its cities, and each city holds its area names as plain strings.
 */
package uni.ddzw123.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One province of assets/province.json: {"name":..,"city":[{"name":..,"area":[..]}]}.
 */
public class ProvinceInfo {
    private String name;
    /**
     * The JSON key is city but it holds a list, hence the rename to cityList; renaming the key
     * breaks the mapping.
     */
    @SerializedName("city")
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * Text the option picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
