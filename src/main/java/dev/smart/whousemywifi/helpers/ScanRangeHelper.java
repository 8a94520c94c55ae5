/*
 * Orders a scan range's addresses so that those nearest the router come early. It walks outward
 * from the router, alternating between upward and downward steps, and each range end stops the
 * walk in that direction.
 */
package dev.smart.whousemywifi.helpers;

import io.evercam.network.discovery.IpTranslator;
import io.evercam.network.discovery.ScanRange;

import java.util.ArrayList;

public class ScanRangeHelper extends ScanRange{
    private int pt_move;
    /**
     * pt_move holds the next direction, with 2 meaning upward and 1 downward; it starts upward.
     */
    public ScanRangeHelper(String router_ip, String netmask) throws Exception {
        super(router_ip, netmask);
        pt_move = 2;
    }

    public ArrayList<String> getAllIpAddresses(){
        ArrayList<String> list = new ArrayList<>();
        long router_ip = getRouterIp();
        long start_scan = getScanStart() ;
        long end_scan = getScanEnd();
        long pointer = 0;
        long pt_min,pt_max;

        pt_min = router_ip;
        pt_max = router_ip + 1;

        // A router outside the range gives no centre to walk from, so every address from start to
        // end is listed in order.
        if(router_ip > end_scan || router_ip < start_scan){
            while (start_scan <= end_scan){
                list.add(IpTranslator.getIpFromLongUnsigned(start_scan));
                start_scan++;
            }
            return list;
        }else{
            // The range start goes in first, and the downward walk stops before reaching it, so it
            // is not added twice.
            list.add(IpTranslator.getIpFromLongUnsigned(start_scan));
        }

        // Alternate outward from the router address: one above, one below
        while (pointer < (size()-1)){
            // When one side hits a bound, the walk is forced to the other side. For start 10, end
            // 14, router 12 and a size() of 5, the list comes out as 10, 13, 12, 14, 11.
            if(pt_min <= start_scan){
                pt_move = 2;
            }else if(pt_max > end_scan){
                pt_move = 1;
            }

            if(pt_move == 1){
                list.add(IpTranslator.getIpFromLongUnsigned(pt_min));
                pt_min--;
                pt_move = 2;
            }else if(pt_move == 2){
                list.add(IpTranslator.getIpFromLongUnsigned(pt_max));
                pt_max++;
                pt_move = 1;
            }
            pointer++;
        }

        return list;
    }
}
