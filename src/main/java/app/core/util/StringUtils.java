package app.core.util;

import android.content.Context;

/**
 * Text helpers of the older screens and the stored user fields (token, account).
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The sign-in token saved by the login screen ("" when signed out).
     */
    public static String getToken(Context context) {
        return (String) SpUtils.get(context, "api_token", "");
    }

    public static String getAccount(Context context) {
        return (String) SpUtils.get(context, "account", "");
    }

    /**
     * The account is the phone number the user signed in with.
     */
    public static String getPhone(Context context) {
        return getAccount(context);
    }

    /**
     * 13812345678 -> 138****5678; other text is returned as it is.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatAccount(String account) {
        return formatPhone(account);
    }

    /**
     * Keeps the first 3 and the last 4 characters: 110101199001011234 -> 110***********1234.
     */
    public static String idCardHideParts(String idCard) {
        if (idCard == null || idCard.length() <= 7) return idCard == null ? "" : idCard;
        StringBuilder sb = new StringBuilder(idCard.substring(0, 3));
        for (int i = 3; i < idCard.length() - 4; i++) sb.append('*');
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * Keeps the first character: 张三丰 -> 张**.
     */
    public static String nameHideParts(String name) {
        if (name == null || name.length() < 2) return name == null ? "" : name;
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) sb.append('*');
        return sb.toString();
    }
}
