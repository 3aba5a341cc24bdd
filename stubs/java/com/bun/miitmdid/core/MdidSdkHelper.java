// Stand-in for the MSA device-identifier (OAID) SDK (closed, served by no registry reached here):
// InitSdk answers at once with this device's OAID, a random id made on first use and kept in the
// SharedPreferences file "msa_oaid_stand_in".
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    public static synchronized void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid_stand_in", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        final String id = oaid;
        listener.onSupport(() -> id);
    }
}
