/*
 * Scans the WiFi network on the IntentService's worker thread. It gets the list of addresses from
 * ScanRangeHelper for the gateway and netmask, checks them one after another, sends a progress
 * bundle after every address, and finally sends one bundle holding the answering devices. Each
 * answering address becomes a Device: the gateway is the router, the phone's own address is this
 * device, and any other address takes its MAC from the kernel's ARP table. A vendor name is then
 * looked up from the MAC's first three bytes. If the range can't be built, the receiver gets
 * RESULT_CANCELED with no data instead.
 */
package dev.smart.whousemywifi.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.ResultReceiver;

import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.fragments.ScanFragment;
import dev.smart.whousemywifi.helpers.NetworkInfoHelper;
import dev.smart.whousemywifi.helpers.ScanRangeHelper;
import dev.smart.whousemywifi.models.Device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Checks each address of the WiFi network for an answer and reports progress, then the devices
 * that answered, to the receiver passed under ScanFragment.SCAN_RECEIVER.
 */
public class ScanService extends IntentService {
    /**
     * Per-address wait in milliseconds for isReachable. The checks run in sequence, so 254 silent
     * addresses would take about 254 × 500 ms = 127 s.
     */
    private static final int REACHABLE_TIMEOUT = 500;

    public ScanService() {
        super("ScanService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The starting intent must carry SCAN_RECEIVER, since every send below goes to it.
        ResultReceiver receiver = intent.getParcelableExtra(ScanFragment.SCAN_RECEIVER);
        // Read once. The same snapshot decides the range and which answering addresses are the
        // router and this phone.
        NetworkInfoHelper network = new NetworkInfoHelper(this);
        ArrayList<String> addresses;
        // Any exception from building the range, not only I/O, ends the scan with RESULT_CANCELED
        // and null data before any address is checked.
        try {
            addresses = new ScanRangeHelper(network.s_gateway, network.s_netmask).getAllIpAddresses();
        } catch (Exception e) {
            receiver.send(Activity.RESULT_CANCELED, null);
            return;
        }

        ArrayList<String> answered = new ArrayList<>();
        // Addresses are checked in the order ScanRangeHelper returns them, and answered keeps that
        // order, which becomes the order of the finished list.
        for (int i = 0; i < addresses.size(); i++) {
            if (isReachable(addresses.get(i))) {
                answered.add(addresses.get(i));
            }
            // Sent after every address, whether it answered or not. With 6 addresses the receiver
            // sees PROGRESS 1 through 6, each with TOTAL 6.
            Bundle progress = new Bundle();
            progress.putInt(ScanFragment.RECEIVER_STATE, 1);
            progress.putInt(ScanFragment.PROGRESS, i + 1);
            progress.putInt(ScanFragment.TOTAL, addresses.size());
            receiver.send(Activity.RESULT_OK, progress);
        }

        // Read after the checks, which fill the ARP table.
        Map<String, String> arp = readArpTable();
        // Both tables are read once per scan and then looked up per device.
        Map<String, String> vendors = readVendorTable();
        WifiManager wifiManager = (WifiManager) getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        ArrayList<Device> devices = new ArrayList<>();
        for (String ip : answered) {
            Device device;
            // This check comes before the phone's own address. The router's MAC is taken from the
            // BSSID of the connected access point, not from ARP.
            if (ip.equals(network.s_gateway)) {
                device = new Device(R.drawable.ic_router, ip, network.s_BSSID,
                    getString(R.string.router), null, false);
            } else if (ip.equals(network.s_ipAddress)) {
                // This phone's MAC comes from the connection info, not from ARP, and like the
                // router it is marked as needing no block.
                device = new Device(R.drawable.ic_this_device, ip,
                    wifiManager.getConnectionInfo().getMacAddress(), getString(R.string.this_device), null, false);
            } else {
                // Other devices fall back to the unknown string when ARP has no entry for their
                // IP, including when /proc/net/arp could not be read. These are the only devices
                // built with needBlock true.
                String mac = arp.containsKey(ip) ? arp.get(ip) : getString(R.string.unknown);
                device = new Device(R.drawable.ic_device, ip, mac, getString(R.string.other_device), null, true);
            }
            // The first 8 characters of a colon-separated MAC are its three leading bytes;
            // d0:37:45:12:34:56 gives D0-37-45. A shorter value, such as the text "unknown" the
            // tests see, gives an empty prefix. readVendorTable never stores an empty key, so that
            // vendor becomes unknown. Locale.US keeps the upper-casing independent of the phone's
            // language.
            String prefix = device.mMacAddress == null || device.mMacAddress.length() < 8 ? ""
                : device.mMacAddress.substring(0, 8).replace(':', '-').toUpperCase(Locale.US);
            device.mVendor = vendors.containsKey(prefix) ? vendors.get(prefix) : getString(R.string.unknown);
            devices.add(device);
        }

        Bundle result = new Bundle();
        // State 2 marks the final bundle. The list is empty if nothing answered.
        result.putInt(ScanFragment.RECEIVER_STATE, 2);
        result.putParcelableArrayList(ScanFragment.AVAILABLE_DEVICES_LIST, devices);
        receiver.send(Activity.RESULT_OK, result);
    }

    private boolean isReachable(String ip) {
        try {
            // Any IOException, an unresolvable name among them, counts as no answer.
            return InetAddress.getByName(ip).isReachable(REACHABLE_TIMEOUT);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * IP to MAC from /proc/net/arp; empty where it cannot be read.
     */
    private Map<String, String> readArpTable() {
        Map<String, String> arp = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // Columns: IP address, HW type, Flags, HW address, Mask, Device; the first line names them.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming and then splitting on runs of whitespace turns the padded columns into
                // an array with the IP at index 0 and the hardware address at index 3.
                String[] columns = line.trim().split("\\s+");
                // Lines with fewer than four columns, and entries whose hardware address is all
                // zeros, are skipped, so those IPs fall back to unknown. If an IP appears twice,
                // the later line's MAC wins.
                if (columns.length >= 4 && !columns[3].equals("00:00:00:00:00:00")) {
                    arp.put(columns[0], columns[3]);
                }
            }
        } catch (IOException e) {
            // A read failure leaves the map holding whatever lines were read before it, possibly
            // none.
            e.printStackTrace();
        }
        return arp;
    }

    /**
     * A MAC's first three bytes, as "AA-BB-CC", to the maker named for them in res/raw/oui.txt,
     * lines of IEEE's oui.txt.
     */
    private Map<String, String> readVendorTable() {
        Map<String, String> vendors = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(
                 new InputStreamReader(getResources().openRawResource(R.raw.oui)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The key is the line's first 8 characters; the value is the text from its first
                // tab onward, trimmed. A prefix that appears twice keeps the later line's name.
                vendors.put(line.substring(0, 8), line.substring(line.indexOf('\t')).trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return vendors;
    }
}
