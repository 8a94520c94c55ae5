package dev.smart.whousemywifi.helpers;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.util.concurrent.TimeUnit;

/**
 * Reads the WiFi connection and its DHCP info once, addresses in dotted form.
 */
public class NetworkInfoHelper {
    public String s_SSID;
    public String s_BSSID;
    public String s_ipAddress;
    public String s_gateway;
    public String s_netmask;
    public String s_dns1;
    public String s_dns2;
    /**
     * In milliseconds; DHCP gives the lease in seconds.
     */
    public long s_leaseDuration;

    public NetworkInfoHelper(Context context) {
        // The application context, so the WifiManager holds no activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Android puts quotes around an SSID that reads as text.
        s_SSID = connectionInfo.getSSID().replaceAll("^\"|\"$", "");
        s_BSSID = connectionInfo.getBSSID();
        s_ipAddress = Formatter.formatIpAddress(connectionInfo.getIpAddress());
        s_gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
        s_netmask = Formatter.formatIpAddress(dhcpInfo.netmask);
        s_dns1 = Formatter.formatIpAddress(dhcpInfo.dns1);
        s_dns2 = Formatter.formatIpAddress(dhcpInfo.dns2);
        // E.g. 90000 s becomes 90,000,000 ms, one day and one hour.
        s_leaseDuration = TimeUnit.SECONDS.toMillis(dhcpInfo.leaseDuration);
    }
}
