// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): chat title bar button icons.
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
    public int titleBarRightEvaluatorBtnBack;
    public int titleBarRightQuitBtnBack;
    public int titleBarRightHumanBtnBack;
}
