/*
 * Holds order counts per status. Each JSON key, such as state-5, is not a valid Java name, so
 * SerializedName maps it to a field such as state5 for Gson.
 */
package uni.ddzw123.mvp.model;

import com.google.gson.annotations.SerializedName;

public class GroupCountResp {
    //待审核5
    @SerializedName(value = "state-5")
    public int state5;
    //待发货15
    @SerializedName(value = "state-15")
    public int state15;
    //待收货16
    @SerializedName(value = "state-16")
    public int state16;
    //待归还25
    @SerializedName(value = "state-25")
    public int state25;
    //已完成 41
    @SerializedName(value = "state-41")
    public int state41;
    //待签约，即待支付10
    @SerializedName(value = "state-10")
    public int state10;
    //全部
    @SerializedName(value = "state-0")
    public int state0;
}
