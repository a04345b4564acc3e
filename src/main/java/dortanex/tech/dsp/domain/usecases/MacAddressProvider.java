/*
 * Reads the device ID from a DeviceIdRepository and falls back to a fixed address when it is null
 * or empty, so the result is never null.
 */
package dortanex.tech.dsp.domain.usecases;

import androidx.annotation.NonNull;

import dortanex.tech.dsp.data.repositories.DeviceIdRepository;

import sources.DeviceIdSource;

public final class MacAddressProvider {
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    @NonNull
    public String getMacAddress(DeviceIdSource source) {
        // The source must be a DeviceIdRepository; any other DeviceIdSource throws
        // ClassCastException.
        String macAddress = ((DeviceIdRepository) source).getDeviceId();
        if (macAddress == null || macAddress.isEmpty()) {
            macAddress = DEFAULT_MAC_ADDRESS;
        }
        return macAddress;
    }
}
