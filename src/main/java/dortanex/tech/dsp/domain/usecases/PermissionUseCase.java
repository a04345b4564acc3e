/*
 * Forwards a permission request with its context and callback to the given source, cast to
 * PermissionRequestRepository; a source of any other class makes the cast throw
 * ClassCastException.
 */
package dortanex.tech.dsp.domain.usecases;

import contracts.PermissionRequestSource;

import android.content.Context;

import androidx.annotation.NonNull;

import callbacks.PermissionCallback;

public final class PermissionUseCase {

    public void requestPermission(final Context context, final PermissionCallback callback, @NonNull PermissionRequestSource repository) {
        ((dortanex.tech.dsp.data.repositories.PermissionRequestRepository) repository).requestPermission(context, callback);
    }
}
