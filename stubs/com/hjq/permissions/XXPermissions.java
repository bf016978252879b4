/* Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): checks permissions with
   ContextCompat.checkSelfPermission and asks for the missing ones through the platform's permission request, from a
   headless fragment of the host activity. Under Robolectric the grants come from ShadowApplication.grantPermissions. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class XXPermissions {

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            permission(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Manifest declarations are not checked here, unlike the library, which throws for a
     * permission the manifest does not declare while its check mode is on.
     */
    public void request(OnPermissionCallback callback) {
        Context context = mFragment != null ? mFragment.getActivity() : mContext;
        List<String> all = new ArrayList<>(mPermissions);
        List<String> denied = deniedOf(context, all);
        if (denied.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // No host to ask from: report the state as it is.
            report(activity, context, all, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mAll = all;
        fragment.mAsk = denied;
        fragment.mCallback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        List<String> list = new ArrayList<>();
        for (String[] group : permissions) {
            list.addAll(Arrays.asList(group));
        }
        return isGranted(context, list);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return deniedOf(context, permissions).isEmpty();
    }

    /**
     * The permissions are ignored and the app details page always opens, unlike the library, which
     * picks the settings page that fits the permissions given.
     */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        openAppSettings(activity);
    }

    public static void startPermissionActivity(Activity activity, String[]... permissions) {
        openAppSettings(activity);
    }

    /** The app's own settings page, where its permissions are switched. */
    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Permissions that are new in a later Android version are granted on the versions before it. */
    private static int addedIn(String permission) {
        switch (permission) {
            case Permission.POST_NOTIFICATIONS:
                return Build.VERSION_CODES.TIRAMISU;
            case Permission.BLUETOOTH_SCAN:
            case Permission.BLUETOOTH_CONNECT:
            case Permission.BLUETOOTH_ADVERTISE:
                return Build.VERSION_CODES.S;
            default:
                return 1;
        }
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < addedIn(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void report(Activity activity, Context context, List<String> all, OnPermissionCallback callback) {
        List<String> denied = deniedOf(context, all);
        if (denied.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                doNotAskAgain = true;
            }
        }
        callback.onDenied(denied, doNotAskAgain);
    }

    /** Headless fragment that asks the system for the missing permissions once and reports the outcome. */
    public static final class RequestFragment extends Fragment {

        List<String> mAll = Collections.emptyList();
        List<String> mAsk = Collections.emptyList();
        OnPermissionCallback mCallback;

        private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Re-created by the system without a request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            mLauncher.launch(mAsk.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> result) {
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            Activity activity = getActivity();
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null && activity != null) {
                report(activity, activity, mAll, callback);
            }
        }
    }
}
