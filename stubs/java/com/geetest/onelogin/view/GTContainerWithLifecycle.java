// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): an auth page view type, only
// named in AbstractOneLoginListener.onAuthActivityViewInit (no auth page exists here).
package com.geetest.onelogin.view;

public class GTContainerWithLifecycle {
}
