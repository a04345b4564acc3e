package dortanex.tech.dsp.domain.usecases;

import common.ValueCallback;

public final class DeviceIdCallback extends ValueCallback {
    final DeviceInfoSource source;
    final ValueCallback next;

    public DeviceIdCallback(DeviceInfoSource source, ValueCallback next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public void accept(Object obj) {
        acceptId((String) obj);
    }

    public void acceptId(String id) {
        // Null or empty IDs become a fixed placeholder, so next never receives null or empty.
        if (id == null || id.isEmpty()) {
            id = "00000000-0000-0000-0000-000000000000";
        }
        next.accept(id);
    }
}
