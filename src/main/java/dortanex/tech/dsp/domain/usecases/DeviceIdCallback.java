/*
 * Normalizes a device ID before passing it on: a null or empty ID is replaced with
 * PlayServicesChecker.NULL_GUID and then forwarded to the next callback.
 */
package dortanex.tech.dsp.domain.usecases;

import common.Callback;

public final class DeviceIdCallback extends Callback {
    final PlayServicesChecker source;
    final Callback next;

    public DeviceIdCallback(PlayServicesChecker source, Callback next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public void accept(Object obj) {
        // Any non-String value throws ClassCastException here.
        acceptId((String) obj);
    }

    public void acceptId(String id) {
        if (id == null || id.isEmpty()) {
            id = PlayServicesChecker.NULL_GUID;
        }
        next.accept(id);
    }
}
