package dev.smart.whousemywifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dev.smart.whousemywifi.services.ScanService;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host side in tests: sets the phone's WiFi through Robolectric's shadows, starts
 * MainActivity and runs a started scan.
 */
final class Host {
    /**
     * The screens are compared against these values.
     */
    static final String SSID = "HomeNet";
    static final String BSSID = "d0:37:45:12:34:56";
    static final String PHONE_MAC = "88:b2:91:aa:bb:cc";

    /** Connected to SSID, this phone at 127.0.0.2, the router at 127.0.0.1, hosts 127.0.0.1 to .6. */
    static void connect() throws Exception {
        connect("127.0.0.1", "255.255.255.248");
    }

    static void connect(String gateway, String netmask) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf(info).setBSSID(BSSID);
        shadowOf(info).setMacAddress(PHONE_MAC);
        // ScanService matches this IP to mark the row as this device.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = address(gateway);
        dhcp.netmask = address(netmask);
        dhcp.dns1 = address("127.0.0.53");
        dhcp.dns2 = address("9.9.9.9");
        // 90000 s is one day and one hour, shown as time(1, 1).
        dhcp.leaseDuration = 90000;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // ConnectivityHelper then sees a connected WiFi network.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void disconnect() {
        // No active network: ConnectivityHelper reports false.
        setActiveNetwork(null);
    }

    static void mobileDataOnly() {
        // Connected, but not WiFi, so ConnectivityHelper still reports false.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void setActiveNetwork(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** The int DhcpInfo holds for a dotted address: its first byte lowest. */
    private static int address(String dotted) throws Exception {
        return ByteBuffer.wrap(InetAddress.getByName(dotted).getAddress())
                .order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the launch posted, such as starting the scan.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the last started ScanService's work with its intent, then the list's delayed update.
     * Robolectric's ResultReceiver delivers on the sender's thread instead of posting to the
     * receiver's Handler, so the work runs here on the main thread, where the app gets its results.
     */
    static void runStartedScan() {
        // Takes the intent off the queue; a test that read it first leaves none here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ScanService service = Robolectric.buildService(ScanService.class, started).create().get();
        // onHandleIntent is protected, hence the reflective call.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, started));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Host() {
    }
}
