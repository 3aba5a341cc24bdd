/*
 * Constructing an instance opens the chat screen at once, so the object holds no state. The static
 * methods attach the signed-in user's id, name and phone to the chat as key/value entries.
 */
package app.core.util;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * Opens the customer-service chat, as uni.ddzw123.utils.qiyu.UnicornManager does: {@code (ctx)}
 * the online service, {@code (ctx, 1)} the 商务合作 group. The static methods hand the signed-in
 * user to the chat SDK.
 */
public class ConfirmDialog {
    public static final int TYPE_SERVICE = 0;
    public static final int TYPE_COOPERATION = 1;

    public ConfirmDialog(Context context) {
        this(context, TYPE_SERVICE);
    }

    public ConfirmDialog(Context context, int type) {
        // Only TYPE_COOPERATION picks a group. Any other type, including unknown values, passes a
        // null group to the source.
        String groupId = type == TYPE_COOPERATION ? "商务合作" : null;
        ConsultSource source = new ConsultSource(null, groupId, null);
        source.robotFirst = true;
        Unicorn.openServiceActivity(context, "在线客服", source);
    }

    public static void setUserInfo(String uuid, String realName, String account) {
        YSFUserInfo info = new YSFUserInfo();
        info.userId = uuid;
        // The data field carries the text of a JSON array such as
        // [{"key":"id","value":"u1"},{"key":"platform","value":"Android"},...], built from entry
        // objects in this order.
        JsonArray data = new JsonArray();
        data.add(entry("id", uuid));
        data.add(entry("platform", "Android"));
        data.add(entry("real_name", realName));
        data.add(entry("mobile_phone", account));
        info.data = data.toString();
        Unicorn.setUserInfo(info, null);
    }

    public static void saveUser(String uuid, String realName, String account) {
        setUserInfo(uuid, realName, account);
    }

    /**
     * addProperty stores a null value as a JSON null rather than failing.
     */
    private static JsonObject entry(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }
}
