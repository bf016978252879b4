/* Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): the result callback of a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions that are granted; allGranted is true when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called with the permissions that are refused; doNotAskAgain is true when the system no longer asks for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
