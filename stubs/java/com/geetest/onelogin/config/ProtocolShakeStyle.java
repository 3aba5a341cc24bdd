// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): how the privacy clause shakes.
package com.geetest.onelogin.config;

public enum ProtocolShakeStyle {
    SHAKE_HORIZONTAL
}
