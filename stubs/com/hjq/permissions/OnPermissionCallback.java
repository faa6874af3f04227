// Replacement for XXPermissions' OnPermissionCallback: the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when Android will not ask the user for them again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
