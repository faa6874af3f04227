// Part of the XXPermissions replacement: a headless Fragment that asks Android for the missing permissions
// when it is created, reports the answer to the callback and removes itself.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionFragment extends Fragment {
    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);
    private List<String> permissions;
    private List<String> missing;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every missing permission is put to one runtime request here, unlike XXPermissions, which
        // sends special permissions such as SYSTEM_ALERT_WINDOW to their system settings pages.
        launcher.launch(missing.toArray(new String[0]));
    }

    private void onAnswer(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!missing.contains(permission) || Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    never = false;
                }
            }
            callback.onDenied(denied, never);
        }
        removeSelf();
    }

    private void removeSelf() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
