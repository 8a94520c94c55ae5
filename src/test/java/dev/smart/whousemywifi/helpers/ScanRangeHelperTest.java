/*
 * Checks ScanRangeHelper, built from a router address and a netmask, in two ways: by the order of
 * addresses getAllIpAddresses returns for a /29 network, and by construction throwing for inputs
 * that do not parse or leave no host address.
 */
package dev.smart.whousemywifi.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ScanRangeHelperTest {

    @Test
    public void routerInsideTheRangeIsScannedFromTheStartThenOutwardFromTheRouter() throws Exception {
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2", "10.0.0.3", "10.0.0.4", "10.0.0.5", "10.0.0.6"),
                new ScanRangeHelper("10.0.0.1", "255.255.255.248").getAllIpAddresses());
        assertEquals(Arrays.asList("10.0.0.9", "10.0.0.12", "10.0.0.11", "10.0.0.13", "10.0.0.10", "10.0.0.14"),
                new ScanRangeHelper("10.0.0.11", "255.255.255.248").getAllIpAddresses());
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.6", "10.0.0.5", "10.0.0.4", "10.0.0.3", "10.0.0.2"),
                new ScanRangeHelper("10.0.0.6", "255.255.255.248").getAllIpAddresses());
    }

    @Test
    public void routerOutsideTheRangeGivesTheRangeInOrder() throws Exception {
        // 10.0.0.7 is the broadcast address of 10.0.0.0/29, so not among its hosts.
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2", "10.0.0.3", "10.0.0.4", "10.0.0.5", "10.0.0.6"),
                new ScanRangeHelper("10.0.0.7", "255.255.255.248").getAllIpAddresses());
    }

    @Test
    public void rangeThatCannotBeBuiltThrows() {
        String[][] cases = {{"10.0.0", "255.255.255.0"}, {"10.0.0.300", "255.255.255.0"},
                {"10.0.0.1", "mask"}, {"10.0.0.1", "255.255.255.254"}, {"10.0.0.1", "255.255.255.255"}};
        for (String[] range : cases) {
            try {
                new ScanRangeHelper(range[0], range[1]);
                // fail throws an AssertionError, which is not an Exception, so the catch below
                // does not swallow it.
                fail("No range for " + range[0] + "/" + range[1]);
            } catch (Exception expected) {
            }
        }
    }
}
