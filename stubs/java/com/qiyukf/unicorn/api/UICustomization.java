// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): chat screen look settings.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int titleBackgroundResId;
    public int titleBackBtnIconResId;
    public int titleBarStyle;
    public boolean hideKeyboardOnEnterConsult;
    public int inputTextColor;
    public boolean titleCenter;
    public float topTipBarTextSize;
    public int topTipBarTextColor;
}
