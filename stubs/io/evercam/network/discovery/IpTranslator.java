// Small replacement for evercam's network discovery library, which no registry here serves: only
// the member ScanRangeHelper calls.
package io.evercam.network.discovery;

public class IpTranslator {

    /** The dotted form of an IPv4 address held in the low 32 bits of an unsigned long. */
    public static String getIpFromLongUnsigned(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }
}
