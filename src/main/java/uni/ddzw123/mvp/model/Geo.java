/*
 * Plain holder of the last location: coordinate string, location text, province, city and
 * district. Each has a getter and a setter, and all are null until set.
 */
package uni.ddzw123.mvp.model;

/**
 * The last located position, sent with login and with the location report. coord is
 * "longitude,latitude".
 */
public class Geo {

    private String coord;
    private String loc;
    /**
     * The spelling provice is used as written, so the getter and setter names and the key stored
     * by Gson in MainModel all use it.
     */
    private String provice;
    private String city;
    private String district;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
