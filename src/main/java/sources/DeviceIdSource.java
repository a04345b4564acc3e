package sources;

/** Where the device's hardware address comes from. */
public interface DeviceIdSource {
    String getDeviceId();
}
