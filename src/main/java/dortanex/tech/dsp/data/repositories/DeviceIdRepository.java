/*
 * Scans the network interfaces for the one named wlan0 that has a hardware address and returns
 * that address as colon-separated hex. It returns null when there is none or a SocketException is
 * thrown.
 */
package dortanex.tech.dsp.data.repositories;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import sources.DeviceIdSource;

/** Reads the Wi-Fi interface's hardware address, or null where the device hides it. */
public final class DeviceIdRepository implements DeviceIdSource {
    @Override
    public String getDeviceId() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!"wlan0".equals(networkInterface.getName()) || address == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two uppercase hex digits, with negative bytes shown
                    // unsigned. For example, bytes 0x0A and -1 give "0A:FF", with a colon only
                    // between pairs.
                    mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (SocketException ignored) {
        }
        return null;
    }
}
