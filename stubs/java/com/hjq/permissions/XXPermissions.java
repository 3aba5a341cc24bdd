// Stand-in for XXPermissions (library not served by any registry reached here): checks runtime
// permissions with ContextCompat, asks for the missing ones through a headless androidx Fragment and
// reports the state seen after the answer; startPermissionActivity opens the app's system settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.request";

    private final Activity mActivity;
    private final LinkedHashSet<String> mPermissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            mPermissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    /**
     * Reports at once when nothing is missing; otherwise asks the user for the missing permissions and
     * reports after the answer. Without a FragmentActivity the request is made but the current state is
     * reported straight away.
     */
    public void request(OnPermissionCallback callback) {
        String[] requested = mPermissions.toArray(new String[0]);
        if (requested.length == 0 || missing(mActivity, requested).isEmpty()) {
            report(mActivity, requested, null, callback);
            return;
        }
        if (mActivity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = requested;
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            String[] ask = missing(mActivity, requested).toArray(new String[0]);
            ActivityCompat.requestPermissions(mActivity, ask, 0x5A5A);
            report(mActivity, requested, null, callback);
        }
    }

    /** Opens the system "app details" settings page of this app, where permissions can be changed. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    static List<String> missing(android.content.Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out;
    }

    /** answer: the permissions the user just granted in the system dialog (may be null). */
    static void report(Activity activity, String[] permissions, List<String> answer, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if ((answer != null && answer.contains(p))
                    || ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** Headless fragment that carries one request and removes itself once the answer arrives. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x2B;
        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                // Re-created after a configuration change: the caller's callback is gone.
                remove();
                return;
            }
            requestPermissions(missing(requireContext(), permissions).toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> answer = new ArrayList<>();
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    answer.add(asked[i]);
                }
            }
            Activity activity = getActivity();
            OnPermissionCallback cb = callback;
            callback = null;
            remove();
            if (activity != null) {
                report(activity, permissions, answer, cb);
            }
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
