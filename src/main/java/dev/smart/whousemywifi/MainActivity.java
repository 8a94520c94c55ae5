/*
 * Hosts the app's screens in one container view under a toolbar and navigation drawer, swapping
 * fragments in as drawer items, the options menu or the scan list call for them. ScanFragment
 * reports back through the ScanEventesListner callbacks. A device tap lays a DeviceInfoFragment
 * over the hidden scan list on the back stack, and a scan start hides the list and then posts it
 * back through runView. Two receivers watch connectivity changes and a local "wifi_change_notify"
 * broadcast while the activity is resumed, and the second one refreshes the scan list. isInfoShown
 * is set when the list is hidden or covered and cleared when it comes back.
 */
package dev.smart.whousemywifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dev.smart.whousemywifi.fragments.DeviceInfoFragment;
import dev.smart.whousemywifi.fragments.Fragment_Help;
import dev.smart.whousemywifi.fragments.Fragment_RouterAdmin;
import dev.smart.whousemywifi.fragments.Fragment_Settings;
import dev.smart.whousemywifi.fragments.NetworkInfoFragment;
import dev.smart.whousemywifi.fragments.ScanFragment;
import dev.smart.whousemywifi.helpers.ConnectivityHelper;
import dev.smart.whousemywifi.interfaces.Response;
import dev.smart.whousemywifi.models.Device;
import dev.smart.whousemywifi.receivers.WifiReceiver;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        ScanFragment.ScanEventesListner, Response {

    /**
     * Seeded in onCreate from ConnectivityHelper.isWifiEnabled; nothing in this class updates it
     * afterwards.
     */
    public boolean isConnected = false;
    /**
     * True while a detail screen or a running scan hides the list; cleared by back navigation and
     * by showScanList.
     */
    public boolean isInfoShown = false;
    private FragmentManager mFragmentManager;
    /**
     * Registered for CONNECTIVITY_ACTION only between onResume and onPause.
     */
    public WifiReceiver mReceiver = new WifiReceiver();
    private InterstitialAd mInterstitialAd;
    /**
     * Points at the scan list that is currently in the container: it is found by tag or created in
     * onCreate, and replaced when the home drawer item is picked.
     */
    private ScanFragment mScanFragment;
    private NetworkInfoFragment mNetworkInfoFragment;
    /**
     * Set true when showScanList shows the list again after a scan starts, and false in
     * scanFinished.
     */
    private boolean isScanning = false;
    /**
     * Refreshes the menu and the scan list on the local "wifi_change_notify" broadcast while the
     * activity is resumed.
     */
    private BroadcastReceiver mLocalReceiver = new broadcastdata(this);

    /**
     * Drawer screens replace whatever is in R.id.container and are not put on the back stack; the
     * share and store items instead start external activities and leave the current fragment in
     * place.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        FragmentManager fm = getSupportFragmentManager();
        switch (menuItem.getItemId()) {

            case R.id.item_home:
                this.getSupportActionBar().setTitle(getResources()
                        .getString(R.string.app_name));
                // mScanFragment must track this new instance, because onItemClicked, scanStarted,
                // onBackPressed and broadcastdata all act on whatever it references.
                Fragment fragmentHome = new ScanFragment();
                mScanFragment = (ScanFragment) fragmentHome;
                fm.beginTransaction().replace(R.id.container, fragmentHome).commit();
                break;

            case R.id.item_router:
                this.getSupportActionBar().setTitle(getResources()
                        .getString(R.string.admin));
                Fragment fragmentRouter = new Fragment_RouterAdmin();
                fm.beginTransaction().replace(R.id.container, fragmentRouter).commit();
                break;

            case R.id.item_help:
                this.getSupportActionBar().setTitle(getResources()
                        .getString(R.string.help));
                Fragment fragmentHelp = new Fragment_Help();
                fm.beginTransaction().replace(R.id.container, fragmentHelp).commit();
                break;

            case R.id.item_setting:
                this.getSupportActionBar().setTitle(getResources()
                        .getString(R.string.action_settings1));
                Fragment fragmentSettings = new Fragment_Settings();
                fm.beginTransaction().replace(R.id.container, fragmentSettings).commit();
                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplication().getResources().getString(R.string.app_name));
                String shareMessage = "https://play.google.com/store/apps/details?id=dev.smart.whousemywifi";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;

            case R.id.nav_like:
                Intent like = new Intent(Intent.ACTION_VIEW);
                like.setData(Uri.parse("https://play.google.com/store/apps/details?id=dev.smart.whousemywifi"));
                startActivity(like);
                break;

            case R.id.nav_other:
                Intent other = new Intent(Intent.ACTION_VIEW);
                other.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(other);
                break;

            default:
                break;
        }

        //Closing drawer on item click
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closes the drawer for every item, including the ones that only start another activity;
        // returning true marks the item as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * View.isShown is true only while the decor view and all its ancestors are visible and
     * attached, so showScanList skips its fragment work once the window is gone or hidden.
     */
    public boolean isRunning() {

        return getWindow().getDecorView().isShown();
    }

    /**
     * Refreshes the scan list before the default back handling pops the top back-stack entry, so
     * the list it reveals is current.
     */
    @Override
    public void onBackPressed() {
        if (isInfoShown)
            isInfoShown = false;

        try {

            mScanFragment.updateWifi();
        } catch (Exception e) {
            // Any exception from updateWifi is only logged, so back navigation still goes ahead.
            e.printStackTrace();
        }
        // Rebuilds the options menu for whichever screen back navigation reveals.
        invalidateOptionsMenu();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the drawer toggle binds to it and before
        // any title is set through getSupportActionBar.
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_1));
        mInterstitialAd.loadAd(adRequest);
        // Loading is asynchronous; when it finishes, Showads puts the interstitial over whatever
        // screen is showing at that moment.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                Showads();
            }
        });

        mFragmentManager = getSupportFragmentManager();
        // After recreation the system restores added fragments, so they are looked up by tag first
        // and a scan fragment is added only when none exists, which keeps a second copy out of the
        // container.
        mScanFragment = (ScanFragment) getSupportFragmentManager().findFragmentByTag("scan_fragment");
        mNetworkInfoFragment = (NetworkInfoFragment) getSupportFragmentManager().findFragmentByTag("info_fragment");
        if (mNetworkInfoFragment == null)
            mNetworkInfoFragment = new NetworkInfoFragment();
        if (mScanFragment == null) {
            mScanFragment = new ScanFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, mScanFragment, "scan_fragment");
            // Does not throw if state is already saved, but then the add can be lost on restore.
            ft.commitAllowingStateLoss();
        }
        isConnected = ConnectivityHelper.isWifiEnabled(this);

    }


    /**
     * Called from the adapter row click. The scan list is hidden rather than removed so its state
     * survives, and the detail fragment is added on top. Both steps go on the back stack as one
     * entry, so back removes the detail and shows the list again.
     */
    @Override
    public void onItemClicked(Device device) {
        // No fragment transactions are made once the activity is finishing.
        if (!isFinishing()) {
            isInfoShown = true;
            supportInvalidateOptionsMenu();

            Bundle argument = new Bundle();
            // DeviceInfoFragment reads the Device from the "device_detail" key.
            argument.putParcelable("device_detail", device);
            Fragment detailFragment = new DeviceInfoFragment();
            detailFragment.setArguments(argument);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            transaction.hide(mScanFragment);
            transaction.add(R.id.container, detailFragment, "detail_fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reached from the action_settings options item. It uses the same hide-and-add back-stack
     * pattern as onItemClicked, with an empty argument bundle and a new toolbar title.
     */
    public void Click_NetworkInfo() {

        if (!isFinishing()) {
            isInfoShown = true;
            supportInvalidateOptionsMenu();

            Bundle argument = new Bundle();
            this.getSupportActionBar().setTitle(getResources()
                    .getString(R.string.action_settings));
            Fragment detailFragment = new NetworkInfoFragment();
            detailFragment.setArguments(argument);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();

            transaction.hide(mScanFragment);
            transaction.add(R.id.container, detailFragment, "detail_fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Part of ScanEventesListner; this activity does nothing on it.
     */
    @Override
    public void launchHowTo(Device device) {

    }

    /**
     * Does nothing unless an interstitial has finished loading.
     */
    public void Showads() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only action_settings is handled here, by opening the network info screen; other items
        // fall through to the default handling.
        if (id == R.id.action_settings) {

            Click_NetworkInfo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registrations in onResume: unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two methods must
        // stay symmetric.
        unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, new IntentFilter("wifi_change_notify"));
    }

    @Override
    public void scanFinished() {
        isScanning = false;
    }

    /**
     * Hides the list with no back-stack entry, then starts a thread whose only work is to post
     * showScanList. The hide and the later show are therefore two separate commits, and the show
     * runs after the UI work already queued.
     */
    @Override
    public void scanStarted() {
        isInfoShown = true;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mScanFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.commitAllowingStateLoss();
        Thread runData = new Thread(new runView(this));
        runData.start();
    }

    /**
     * Background task whose only job is to post showScanList to the UI thread, so the scan list is
     * shown again after the current UI work.
     */
    class runView implements Runnable {

        /**
         * Outer activity whose fragments and flags showScanList changes.
         */
        final MainActivity mainActivity;

        runView(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        /**
         * Runs on the thread started in scanStarted. The work is handed back through runOnUiThread
         * because fragment transactions must run on the UI thread.
         */
        public void run() {

            mainActivity.runOnUiThread(new showScanList(this));
        }

        /**
         * Undoes scanStarted on the UI thread: it marks a scan as under way, clears isInfoShown
         * and shows the hidden list with a close transition, but only while isRunning reports the
         * window on screen.
         */
        class showScanList implements Runnable {

            final runView runView;

            showScanList(runView runView) {
                this.runView = runView;
            }

            public void run() {
                if (runView.mainActivity.isRunning()) {
                    runView.mainActivity.isScanning = true;
                    runView.mainActivity.isInfoShown = false;
                    FragmentTransaction transaction = runView.mainActivity.mFragmentManager.beginTransaction();
                    transaction.show(runView.mainActivity.mScanFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Receiver for the local "wifi_change_notify" broadcast.
     */
    class broadcastdata extends BroadcastReceiver {

        final MainActivity mainActivity;

        broadcastdata(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        public void onReceive(Context context, Intent intent) {

            // Rebuilds the options menu so its items match the new wifi state.
            mainActivity.supportInvalidateOptionsMenu();
            // mScanFragment is set in onCreate before onResume registers this receiver; while a
            // drawer screen holds the container, it is not added and has no views to refresh.
            if (mainActivity.mScanFragment.isAdded())
                mainActivity.mScanFragment.updateWifi();
        }
    }

}
