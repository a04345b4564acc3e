/*
 * Lets a caller ask whether an activity holds a named permission.
 */
package contracts;

import android.app.Activity;

public interface PermissionSource {
    boolean hasPermission(Activity context, String permission);
}
