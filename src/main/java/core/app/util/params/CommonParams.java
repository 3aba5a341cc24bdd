package core.app.util.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.core.util.AppUtils;
import app.core.util.SpUtils;

/**
 * The parameters every analytics event carries: the signed-in user and the app version.
 */
public class CommonParams {

    public static Map<String, Object> create(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", SpUtils.get(context, "uuid", ""));
        params.put("version", AppUtils.getVersionName(context));
        return params;
    }
}
