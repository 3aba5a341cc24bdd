// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): click on an app view added to
// the auth page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
