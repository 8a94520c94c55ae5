/*
 * Robolectric tests of the scan and the device screens. Host gives the phone a WiFi range of
 * loopback addresses, and all six checked hosts answer, as the expected count of 6 rows shows. The
 * scan runs on the main thread, and the tests then read the list rows, the device detail fragment,
 * and the intents and clipboard contents its buttons produce. One test round-trips a Device
 * through a Parcel.
 */
package dev.smart.whousemywifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dev.smart.whousemywifi.fragments.DeviceInfoFragment;
import dev.smart.whousemywifi.fragments.ScanFragment;
import dev.smart.whousemywifi.models.BienChung;
import dev.smart.whousemywifi.models.Device;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen leaves room for the rows the tests read through findViewHolderForAdapterPosition,
 * which finds only rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScanTest {

    /**
     * Finds the list fragment by the tag MainActivity gives it.
     */
    private static ScanFragment scanFragment(MainActivity activity) {
        return (ScanFragment) activity.getSupportFragmentManager().findFragmentByTag("scan_fragment");
    }

    @Test
    public void scanListsEachAnsweringDeviceInRangeOrder() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();
        assertEquals(Host.SSID, Host.text(activity.getWindow().getDecorView(), R.id.network_name));
        assertEquals("127.0.0.2", Host.text(activity.getWindow().getDecorView(), R.id.network_ip_address));
        assertEquals("Wifi", Host.text(activity.getWindow().getDecorView(), R.id.network_bssid));
        Host.runStartedScan();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        // Six answering hosts give six rows. The same count shows as hosts discovered and as the
        // last progress, 6 / 6, and the progress bar is gone after the scan.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("6", Host.text(activity.getWindow().getDecorView(), R.id.tvHostDiscovered));
        assertEquals("6 / 6", Host.text(activity.getWindow().getDecorView(), R.id.count_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        int[] icons = {R.drawable.ic_router, R.drawable.ic_this_device, R.drawable.ic_device};
        String[] descriptions = {activity.getString(R.string.router),
                activity.getString(R.string.this_device), activity.getString(R.string.other_device)};
        // The router's MAC is the BSSID and this phone's is the WifiInfo MAC. The other hosts have
        // no ARP entry here, so they show unknown.
        String[] macs = {Host.BSSID, Host.PHONE_MAC, "unknown"};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Row numbers count from 1, while adapter positions count from 0.
            assertEquals(String.valueOf(i + 1), Host.text(row, R.id.number));
            assertEquals("127.0.0." + (i + 1), Host.text(row, R.id.device_ip));
            assertEquals(macs[i], Host.text(row, R.id.device_mac));
            assertEquals(descriptions[i], Host.text(row, R.id.device_description));
            ImageView icon = row.findViewById(R.id.device_icon);
            // Icons are compared by the drawable resource each was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void failedScanShowsTheProblemAndHidesProgress() throws Exception {
        // A netmask of 255.255.255.255 leaves no host address to scan.
        Host.connect("127.0.0.1", "255.255.255.255");
        MainActivity activity = Host.start();
        Host.runStartedScan();
        assertEquals(activity.getString(R.string.wifi_problem_system), snackbarText(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The start button shows again, so the scan can be retried.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_scan).getVisibility());

        // A finished scan that carries no list tells of the same problem.
        activity = Host.start();
        Bundle noList = new Bundle();
        noList.putInt(ScanFragment.RECEIVER_STATE, 2);
        // Sent straight through the fragment's receiver with RECEIVER_STATE 2 but no
        // AVAILABLE_DEVICES_LIST, to reach the finished branch without a list.
        scanFragment(activity).mScanResultsReceiver.send(Activity.RESULT_OK, noList);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wifi_problem_system), snackbarText(activity));
    }

    private static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return Host.text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
    }

    @Test
    public void withoutWifiTheScanOpensWifiSettings() {
        Host.mobileDataOnly();
        MainActivity activity = Host.start();
        assertEquals(activity.getString(R.string.wifi_not_enabled_message), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void deviceKeepsEveryFieldThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new Device(R.drawable.ic_device, "10.0.0.9", "aa:bb:cc:dd:ee:ff", "Laptop", "Maker", true)
                .writeToParcel(parcel, 0);
        // Moves the read position back to 0, so reading starts at the first value written.
        parcel.setDataPosition(0);
        Device device = Device.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(R.drawable.ic_device, "10.0.0.9", "aa:bb:cc:dd:ee:ff", "Laptop", "Maker", true),
                Arrays.asList(device.mIconTypeResources, device.mLocalIP, device.mMacAddress,
                        device.mDescription, device.mVendor, device.needBlock));
    }

    /** Scans, then taps the list's row at position. */
    private MainActivity openDevice(int position) throws Exception {
        Host.connect();
        MainActivity activity = Host.start();
        Host.runStartedScan();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Tapping a row opens DeviceInfoFragment, and idling commits it.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View detailView(MainActivity activity) {
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("detail_fragment");
        // The tag detail_fragment also names the network info screen, so the type is checked here.
        assertTrue(detail instanceof DeviceInfoFragment);
        return detail.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // ButterKnife's debounced clicks are taken again once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceDetailsCopyShareAndHowToBlock() throws Exception {
        MainActivity activity = openDevice(2);
        View detail = detailView(activity);
        // The detail screen hides the list instead of replacing it.
        assertTrue(scanFragment(activity).isHidden());
        assertEquals("127.0.0.3", Host.text(detail, R.id.device_ip_address));
        assertEquals("unknown", Host.text(detail, R.id.device_mac_address));
        assertEquals("unknown", Host.text(detail, R.id.device_vendor));
        assertEquals(activity.getString(R.string.other_device), Host.text(detail, R.id.device_name));
        // Opening the device stores its IP for HowToBlock to read.
        assertEquals("127.0.0.3", activity.getSharedPreferences(BienChung.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(BienChung.IP_DETAI, null));
        // Other devices have needBlock true, so the how-to-block button shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.how_to_block).getVisibility());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(detail, R.id.copy_ip_address);
        assertEquals("127.0.0.3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        click(detail, R.id.copy_all);
        // copy_all_message takes the name, IP, MAC and vendor in that order, and share_message
        // takes the same four.
        String all = activity.getString(R.string.copy_all_message,
                activity.getString(R.string.other_device), "127.0.0.3", "unknown", "unknown");
        assertEquals(all, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Drops the activities started so far, so the next one read is the share chooser.
        shadowOf(activity).clearNextStartedActivities();
        click(detail, R.id.share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_message,
                activity.getString(R.string.other_device), "127.0.0.3", "unknown", "unknown"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(detail, R.id.how_to_block);
        Intent howTo = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToBlock.class.getName(), howTo.getComponent().getClassName());
        // Built from the intent the button started, but HowToBlock takes the IP from the
        // preferences stored above.
        HowToBlock block = Robolectric.buildActivity(HowToBlock.class, howTo).setup().get();
        assertEquals(block.getString(R.string.how_to_block_steps, "127.0.0.3"),
                Host.text(block.getWindow().getDecorView(), R.id.how_to_block_text));

        // Back removes the detail fragment and shows the list again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("detail_fragment"));
        assertTrue(activity.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void routerAndThisPhoneNeedNoBlockAndShowTheirVendor() throws Exception {
        MainActivity activity = openDevice(0);
        View detail = detailView(activity);
        assertEquals(Host.BSSID, Host.text(detail, R.id.device_mac_address));
        // BSSID d0:37:45:12:34:56 gives the prefix D0-37-45, and the test expects that prefix's
        // name from the vendor table.
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", Host.text(detail, R.id.device_vendor));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.how_to_block).getVisibility());

        activity.onBackPressed();
        // Idles 500 ms, the same span runStartedScan allows for the list's delayed update, before
        // tapping the next row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail = detailView(activity);
        // Host.PHONE_MAC 88:b2:91:aa:bb:cc gives the prefix 88-B2-91.
        assertEquals("Apple, Inc.", Host.text(detail, R.id.device_vendor));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.how_to_block).getVisibility());
    }
}
