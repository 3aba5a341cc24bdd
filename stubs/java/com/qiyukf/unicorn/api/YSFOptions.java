// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): options given to
// Unicorn.config and kept by it.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public boolean isDefaultLoadMsg = true;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public TitleBarConfig titleBarConfig;
}
