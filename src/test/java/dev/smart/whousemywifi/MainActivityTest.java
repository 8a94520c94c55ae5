/*
 * Robolectric tests of MainActivity's screens. Each test sets the phone's network through Host,
 * starts the activity, then drives it through drawer items, the options menu or connectivity
 * broadcasts. Each check looks at the fragment in R.id.container, the toolbar title, the intents
 * started or text on screen. Fragment changes and broadcasts take effect only when the main looper
 * is idled, which is why each action is followed by an idle before its checks.
 */
package dev.smart.whousemywifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import dev.smart.whousemywifi.fragments.Fragment_Help;
import dev.smart.whousemywifi.fragments.Fragment_RouterAdmin;
import dev.smart.whousemywifi.fragments.Fragment_Settings;
import dev.smart.whousemywifi.fragments.NetworkInfoFragment;
import dev.smart.whousemywifi.fragments.ScanFragment;
import dev.smart.whousemywifi.services.ScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the title from the toolbar view itself, where the screens set it.
     */
    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * The fragment that currently sits in the shared container, which drawer screens replace.
     */
    private static Fragment inContainer(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void drawer(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action the way a tap in the drawer would, through the
        // NavigationView's item listener.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // Lets the committed fragment transaction, and any work it posted, run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsToolbarScanListAndStartsTheScan() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();

        assertEquals(activity.getString(R.string.app_name), title(activity));
        ScanFragment scan = (ScanFragment) activity.getSupportFragmentManager().findFragmentByTag("scan_fragment");
        assertEquals(R.id.container, scan.getId());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScanService.class.getName(), started.getComponent().getClassName());
        // The service must get the fragment's own receiver object, since scan results come back
        // through it.
        assertSame(scan.mScanResultsReceiver, started.getParcelableExtra(ScanFragment.SCAN_RECEIVER));
    }

    @Test
    public void drawerScreensReplaceTheContainerAndSetTheTitle() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();

        drawer(activity, R.id.item_router);
        assertTrue(inContainer(activity) instanceof Fragment_RouterAdmin);
        assertEquals(activity.getString(R.string.admin), title(activity));
        WebView page = activity.findViewById(R.id.router_page);
        assertEquals("http://127.0.0.1", shadowOf(page).getLastLoadedUrl());

        drawer(activity, R.id.item_help);
        assertTrue(inContainer(activity) instanceof Fragment_Help);
        assertEquals(activity.getString(R.string.help), title(activity));

        drawer(activity, R.id.item_setting);
        assertTrue(inContainer(activity) instanceof Fragment_Settings);
        assertEquals(activity.getString(R.string.action_settings1), title(activity));
        // A first click passes the debouncing listener at once, so the started intent can be read
        // without idling.
        activity.findViewById(R.id.wifi_settings).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        drawer(activity, R.id.item_home);
        // Home puts a new scan fragment into the container.
        Fragment home = inContainer(activity);
        assertTrue(home instanceof ScanFragment);
        assertEquals(activity.getString(R.string.app_name), title(activity));
        // A screen opened from Home's new list hides that list.
        activity.Click_NetworkInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // Hidden, not removed, so the list can come back when the opened screen closes.
        assertTrue(home.isHidden());
    }

    @Test
    public void routerAdminWithoutWifiShowsTheMessage() {
        Host.disconnect();
        MainActivity activity = Host.start();
        drawer(activity, R.id.item_router);
        assertEquals(View.GONE, activity.findViewById(R.id.router_page).getVisibility());
        assertTrue(activity.findViewById(R.id.router_message).isShown());
    }

    @Test
    public void drawerLinksStartTheirOutsideActivities() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();
        // The app's store page, which is both shared as text and opened by the like item.
        String page = "https://play.google.com/store/apps/details?id=dev.smart.whousemywifi";

        drawer(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(activity, R.id.nav_like);
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals(page, like.getDataString());

        drawer(activity, R.id.nav_other);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertTrue(other.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void networkInfoShowsTheDhcpInfo() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment info = activity.getSupportFragmentManager().findFragmentByTag("detail_fragment");
        assertTrue(info instanceof NetworkInfoFragment);
        assertEquals(activity.getString(R.string.action_settings), title(activity));
        View view = info.getView();
        assertEquals(Host.SSID, Host.text(view, R.id.network_name));
        assertEquals("127.0.0.2", Host.text(view, R.id.network_ip));
        assertEquals("127.0.0.53", Host.text(view, R.id.network_dns1));
        assertEquals("9.9.9.9", Host.text(view, R.id.network_dns2));
        assertEquals("127.0.0.1", Host.text(view, R.id.network_gateway));
        assertEquals("255.255.255.248", Host.text(view, R.id.network_net_mask));
        assertEquals(Host.BSSID, Host.text(view, R.id.network_bssid));
        // Host.connect's lease of 90000 s is 86400 s plus 3600 s, so the test expects
        // R.string.time filled with 1 and 1.
        assertEquals(activity.getString(R.string.time, 1, 1), Host.text(view, R.id.network_lease_time));

        // After the network drops, a direct updateData call must hide the fields; network_name is
        // the one checked.
        Host.disconnect();
        ((NetworkInfoFragment) info).updateData();
        assertEquals(View.GONE, view.findViewById(R.id.network_name).getVisibility());
    }

    /**
     * Sends the platform's connectivity broadcast, as the system would on a network change, then
     * idles so the app's receivers react.
     */
    private static void connectivityChanged(MainActivity activity) {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiChangesRefreshTheScanCard() throws Exception {
        Host.connect();
        MainActivity activity = Host.start();
        // A finished scan comes first, so the list is showing before it has to hide.
        Host.runStartedScan();

        Host.disconnect();
        connectivityChanged(activity);
        assertEquals("N/A", Host.text(activity.getWindow().getDecorView(), R.id.network_name));
        assertEquals("N/A", Host.text(activity.getWindow().getDecorView(), R.id.network_ip_address));
        assertFalse(activity.findViewById(R.id.recyclerView).isShown());

        Host.connect();
        connectivityChanged(activity);
        assertEquals(Host.SSID, Host.text(activity.getWindow().getDecorView(), R.id.network_name));

        // While a drawer screen holds the container, and on the new list that Home puts there.
        drawer(activity, R.id.item_help);
        Host.disconnect();
        connectivityChanged(activity);
        // Home is opened while disconnected, so the card on the new list must keep tracking the
        // later changes.
        drawer(activity, R.id.item_home);
        Host.connect();
        connectivityChanged(activity);
        assertEquals(Host.SSID, Host.text(activity.getWindow().getDecorView(), R.id.network_name));
        Host.disconnect();
        connectivityChanged(activity);
        assertEquals("N/A", Host.text(activity.getWindow().getDecorView(), R.id.network_name));
    }
}
