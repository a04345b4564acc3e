package dortanex.tech.dsp.data.repositories;

import contracts.PermissionSource;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Репозиторий разрешений
 */
public final class PermissionRepository implements PermissionSource {

    public PermissionRepository() {

    }

    /**
     * Проверка разрешения
     * @param context - контекст активити
     * @param permission - разрешение
     * @return boolean
     */
    @Override
    public boolean hasPermission(final Activity context, final String permission) {
        // This is true only for PERMISSION_GRANTED, so a denied or undeclared permission gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
