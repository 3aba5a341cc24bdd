// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): status bar text style.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle {
    UNSPECIFIED
}
