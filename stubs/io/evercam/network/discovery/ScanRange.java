// Small replacement for evercam's network discovery library, which no registry here serves: the
// host addresses of the router's network, with only the members ScanRangeHelper calls.
package io.evercam.network.discovery;

public class ScanRange {
    private final long mRouterIp;
    private final long mScanStart;
    private final long mScanEnd;

    /**
     * Throws for an address or mask that does not parse, or for a network with no host address.
     */
    public ScanRange(String routerIp, String netmask) throws Exception {
        mRouterIp = toLong(routerIp);
        long mask = toLong(netmask);
        long network = mRouterIp & mask;
        // The network and broadcast addresses are left out.
        mScanStart = network + 1;
        mScanEnd = (network | (~mask & 0xFFFFFFFFL)) - 1;
        if (mScanStart > mScanEnd) {
            throw new Exception("No host address in " + routerIp + "/" + netmask);
        }
    }

    private static long toLong(String ip) throws Exception {
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            throw new Exception("Not an IPv4 address: " + ip);
        }
        long value = 0;
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) {
                throw new Exception("Not an IPv4 address: " + ip);
            }
            value = (value << 8) | octet;
        }
        return value;
    }

    public long getRouterIp() {
        return mRouterIp;
    }

    public long getScanStart() {
        return mScanStart;
    }

    public long getScanEnd() {
        return mScanEnd;
    }

    /** How many addresses from the scan start to the scan end, both included. */
    public int size() {
        return (int) (mScanEnd - mScanStart + 1);
    }
}
