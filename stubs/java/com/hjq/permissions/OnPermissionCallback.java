// Stand-in for XXPermissions' OnPermissionCallback (library not served by any registry reached here):
// the result of a permission request, split into the granted and the denied permissions.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions held after the request; all is true when every requested one is held. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the permissions still missing; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
