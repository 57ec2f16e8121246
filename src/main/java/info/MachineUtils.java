package info;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class MachineUtils {

    static public String hostName() throws Exception {
        return InetAddress.getLocalHost().getHostName();
    }

    static public String hostAddress() throws Exception {
        return InetAddress.getLocalHost().getHostAddress();
    }

    /**
     * MAC address of the interface holding the local host's address, else of the
     * first interface that is up and has one; null when none has.
     */
    static public String macAddress() throws Exception {
        // Prefer the interface that carries the local host address; it may be absent or have no
        // hardware address.
        NetworkInterface local = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
        byte[] mac = local == null ? null : local.getHardwareAddress();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Once mac is set it stays, so the first up interface with an address wins.
            if (mac == null && ni.isUp()) {
                mac = ni.getHardwareAddress();
            }
        }
        if (mac == null) {
            return null;
        }
        String[] hex = new String[mac.length];
        for (int i = 0; i < mac.length; i++) {
            // A negative byte formats unsigned, so -1 gives "FF".
            hex[i] = String.format("%02X", mac[i]);
        }
        // Six bytes give "XX-XX-XX-XX-XX-XX", 17 characters.
        return String.join("-", hex);
    }

}
