package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * Shipping data for an order: the receiver's details, the courier number and company, and tracking
 * entries in courier_data, each with times, area and status text.
 */
public class ExpressResp {
    public String address;
    public String consignee;
    public String phone;
    public String email;
    public String courier_number;
    public String courier_company;
    public List<ExpressItem> courier_data;

    public static class ExpressItem{
        public String time;
        public String areaCode;
        public String areaName;
        public String ftime;
        public String context;
        public String status;
    }
}
