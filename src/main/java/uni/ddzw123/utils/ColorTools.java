/*
 * Turns color strings into Android color ints, adding a leading "#" when it is missing and falling
 * back to white when a string cannot be parsed.
 */
package uni.ddzw123.utils;

import android.graphics.Color;
import android.text.TextUtils;

//获取颜色类
public class ColorTools {

    /**
     * Empty or null gives white; otherwise "ff0000" becomes "#ff0000" and parses to red, and a
     * parse failure leaves the preset white.
     */
    public static int getColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return Color.WHITE;
        } else {
            int color = Color.WHITE;
            try {
                if(!colorStr.startsWith("#")){
                    colorStr= "#"+colorStr;
                }
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return color;
        }
    }

    public static int getColor(String colorStr,String defaultColorStr){

        int color = Color.WHITE;
        try {
            // The default is used only when colorStr is empty; if colorStr is present but
            // unparseable, the result is white rather than the default.
            if(TextUtils.isEmpty(colorStr)&&!TextUtils.isEmpty(defaultColorStr)){
                if(!defaultColorStr.startsWith("#")){
                    defaultColorStr= "#"+defaultColorStr;
                }
                color = Color.parseColor(defaultColorStr);
            }else {
                if(colorStr!=null){
                    if(!colorStr.startsWith("#")){
                        colorStr= "#"+colorStr;
                    }
                }
                color = Color.parseColor(colorStr);
            }

        } catch (Exception e) {
            // A null colorStr with an empty default also reaches this catch and yields white.
            e.printStackTrace();
        }
        return color;
    }
}
