/* Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): permission names and groups. */
package com.hjq.permissions;

/**
 * Five names and one group only; XXPermissions declares many more of each.
 */
public final class Permission {

    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";

    private Permission() {
    }

    public static final class Group {

        public static final String[] BLUETOOTH = new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE};

        private Group() {
        }
    }
}
