/*
 * Runs a device scan on the connected Wi-Fi network and shows its progress and results. start_scan
 * checks Wi-Fi, fills the network card and starts ScanService, passing it a ScanResultsReceiver
 * whose LocalReceiver gets either progress bundles (state 1) or a final device list. Progress
 * swaps the scan button for a spinner and a counter; the final list goes into the adapter, and
 * half a second later initData shows the RecyclerView and the host count. The host activity must
 * implement ScanEventesListner, which is told when scans start and finish and is handed to the
 * adapter.
 */
package dev.smart.whousemywifi.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.syd.oden.circleprogressdialog.view.RotateLoading;

import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.adapters.DevicesRecyclerViewAdapter;
import dev.smart.whousemywifi.helpers.ConnectivityHelper;
import dev.smart.whousemywifi.helpers.NetworkInfoHelper;
import dev.smart.whousemywifi.models.BienChung;
import dev.smart.whousemywifi.models.Device;
import dev.smart.whousemywifi.receivers.ScanResultsReceiver;
import dev.smart.whousemywifi.services.ScanService;

import java.util.ArrayList;

public class ScanFragment extends Fragment {

    /**
     * SCAN_RECEIVER is the intent extra under which the receiver reaches ScanService; the other
     * keys are read from result bundles in LocalReceiver.
     */
    public static final String SCAN_RECEIVER = "scan_service_receiver";
    public static final String AVAILABLE_DEVICES_LIST = "available_devices";
    public static final String PROGRESS = "progress";
    public static final String TOTAL = "progress_total";
    public static final String RECEIVER_STATE = "receiver_state";
    @BindView(R.id.network_name)
    TextView mNetworkNameTextView;
    @BindView(R.id.network_ip_address)
    TextView mNetworkIpAddress;
    @BindView(R.id.network_bssid)
    TextView mNetworkBssid;
    @BindView(R.id.count_textview)
    TextView mCountTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    RotateLoading mProgressBar;
    @BindView(R.id.start_scan)
    FloatingActionButton mStartScan;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.tvHostDiscovered)
    TextView tvHostDiscovered;
    @BindView(R.id.ln_list)
    LinearLayout ln_list;
    /**
     * A new receiver is created on every onCreateView by setupReceivers.
     */
    public ScanResultsReceiver mScanResultsReceiver;
    /**
     * Assigned by casting the host activity in onCreateView, so a host that does not implement the
     * interface fails there with ClassCastException.
     */
    public ScanEventesListner mListner;
    private DevicesRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Root view kept so the animation helpers, initData and the Snackbar can find it and its
     * children.
     */
    private View view;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public ScanFragment() {
    }

    /**
     * Hide the RotateLoading and show mStartScan.
     */
    private void hidProgressbar() {
        mStartScan.setVisibility(View.VISIBLE);
        // Runs once in onCreateView to start idle, after results arrive through initData, and on
        // the error path in LocalReceiver.
        YoYo.with(Techniques.FadeIn).duration(500).repeat(0)
            .playOn(view.findViewById(R.id.start_scan));

        YoYo.with(Techniques.FadeOut).duration(500).repeat(0)
            .playOn(view.findViewById(R.id.progress_bar));
        mProgressBar.setVisibility(View.GONE);

        YoYo.with(Techniques.FadeOut).duration(500).repeat(0)
            .playOn(view.findViewById(R.id.count_textview));
        mCountTextView.setVisibility(View.GONE);
    }

    /**
     * Hide mStartScan and show RotateLoading.
     */
    private void displayProgress() {
        // Zero-duration animations make the switch instant, because this runs again on every
        // progress update.
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0)
            .playOn(view.findViewById(R.id.start_scan));
        mStartScan.setVisibility(View.GONE);

        mProgressBar.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(0).repeat(0)
            .playOn(view.findViewById(R.id.progress_bar));


        mCountTextView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(0).repeat(0)
            .playOn(view.findViewById(R.id.count_textview));
        // Reset to "0 / 0"; LocalReceiver overwrites it with the real counts right after calling
        // this.
        mCountTextView.setText("0 / 0");

        YoYo.with(Techniques.FadeOut).duration(0).repeat(0)
            .playOn(view.findViewById(R.id.recyclerView));
        // The list stays hidden during a scan until initData makes it visible again.
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Receiver to catch
     * when new scan result is available.
     */
    private void setupReceivers() {
        // The Handler is tied to the main thread's looper because this runs from onCreateView.
        mScanResultsReceiver = new ScanResultsReceiver(new Handler());
        mScanResultsReceiver.setReceiver(new LocalReceiver(this));
    }

    /**
     * Start scanning in background.
     */
    private void start_scan_service() {
        Intent intent = new Intent(getActivity(), ScanService.class);
        // ScanService gets the receiver through this extra.
        intent.putExtra(SCAN_RECEIVER, mScanResultsReceiver);
        getActivity().startService(intent);
        // We have started scanning.
        mListner.scanStarted();
    }

    /**
     * Initialize adapter and restore the state of
     * #RecyclerView
     */
    private void update_recycler_view() {
        // Results are shown 500 ms later through initData, posted on the main thread.
        Handler handler = new Handler();
        Runnable delayrunnable = new initData(this);
        handler.postDelayed(delayrunnable, 500);
    }

    /**
     * Initialize Network info card
     */
    public void bindNetworkInfo() {
        NetworkInfoHelper h = new NetworkInfoHelper(getActivity());
        mNetworkNameTextView.setText(h.s_SSID);
        final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int ipAddress = connectionInfo.getIpAddress();
        String ipString = Formatter.formatIpAddress(ipAddress);
        mNetworkIpAddress.setText(ipString);
        // The BSSID view shows the connection type from getConnectivityStatus, not a BSSID.
        mNetworkBssid.setText(getConnectivityStatus(getContext()));
    }

    /**
     * Returns "Wifi" or "3G" for the active network's type; no active network, or any other type,
     * gives "N/A".
     */
    public static String getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi";
            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "3G";
            }
        }
        return "N/A";
    }

    /**
     * Display a toast and open the WiFi settings to let
     * users turn on WiFi manually.
     */
    public void displayGoToSettings() {
        Toast toast = Toast.makeText(getContext(),
            R.string.wifi_not_enabled_message , Toast.LENGTH_LONG);
        toast.show();
        // The settings screen opens at once, and the toast remains over it.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void noWifi() {

        mNetworkNameTextView.setText("N/A");
        mNetworkIpAddress.setText("N/A");
        mNetworkBssid.setText(getConnectivityStatus(getContext()));
        // Only the list is hidden; the adapter keeps the devices from the last scan.
        mRecyclerView.setVisibility(View.GONE);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this, view);
        sharedPreferences = getActivity().getSharedPreferences(
            BienChung.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        setupReceivers();
        // Puts the controls in the idle state before the first scan starts.
        hidProgressbar();

        mListner = (ScanEventesListner) getActivity();

        mManager = new LinearLayoutManager(getActivity());
        // The adapter starts with a null list and a total of zero until the first result arrives.
        mAdapter = new DevicesRecyclerViewAdapter(null, 0, mListner);

        // A scan starts automatically each time the view is created.
        start_scan();

        return view;
    }

    @OnClick(R.id.start_scan)
    public void  start_scan(View view){
        start_scan();
    }

    public void start_scan() {
        // Check if wifi is connected
        // If not : open the WiFi settings


        if (ConnectivityHelper.isWifiEnabled(getActivity())) {
            bindNetworkInfo();
            start_scan_service();
        } else {
            displayGoToSettings();


        }
    }

    /**
     * Update the UI based on
     * the state of the Network; connected or no connection.
     */
    public void updateWifi() {
        // Refreshes only the network card; unlike start_scan it never starts a scan or opens
        // settings.
        if (ConnectivityHelper.isWifiEnabled(getActivity())) {
            wifiConnected();
        } else {
            noWifi();
        }
    }

    /**
     * Called when wifi is on. It updates
     * the network information views.
     */
    public void wifiConnected() {
        bindNetworkInfo();
    }

    private void dispalySnackBar(int message) {
        // The action opens the Wi-Fi settings through runActivity.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.wifi_settings, new runActivity(this)).show();
    }

    /**
     * Implemented by the host activity; scanStarted and scanFinished bracket each scan, and
     * onItemClicked receives a tapped device.
     */
    public interface ScanEventesListner {
        void scanStarted();
        void scanFinished();
        void onItemClicked(Device device);
    }

    /**
     * Processing the scan results received from
     * ScanService.
     */
    public class LocalReceiver implements ScanResultsReceiver.Receiver {
        final ScanFragment scanFragment;

        public LocalReceiver(ScanFragment scanFragment) {
            this.scanFragment = scanFragment;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {

            if (resultCode == Activity.RESULT_OK) {
                // State 1 means a progress update; any other state is treated as the final result.
                if (resultData.getInt(RECEIVER_STATE) == 1) {
                    // receiver state is running
                    int total = resultData.getInt(TOTAL);
                    int progress = resultData.getInt(PROGRESS);

                    scanFragment.displayProgress();
                    int percent = ((progress * 100) / total);
                    // Shows counts such as "12 / 254".
                    scanFragment.mCountTextView.setText(progress + " / " + total);
                } else {
                    // receiver state is idle
                    // Receive devices list
                    ArrayList<Device> devices =
                            resultData.getParcelableArrayList(AVAILABLE_DEVICES_LIST);
                    // A missing device list shows the error Snackbar, but scanFinished is still
                    // called below.
                    if (devices != null) {
                        scanFragment.mAdapter.setDevices(devices);
                        scanFragment.mAdapter.setTotalDevices(devices.size());
                        scanFragment.update_recycler_view();
                    } else {
                        scanFragment.dispalySnackBar(R.string.wifi_problem_system);
                    }
                    // Reached on both branches of the final state; a non-OK result code skips it.
                    scanFragment.mListner.scanFinished();
                }
            } else {
                // A non-OK result code shows the error and returns the controls to idle without
                // calling scanFinished.
                scanFragment.dispalySnackBar(R.string.wifi_problem_system);
                scanFragment.hidProgressbar();
            }

        }
    }

    class initData implements Runnable {
        final ScanFragment scanFragment;

        initData(ScanFragment scanFragment) {
            this.scanFragment = scanFragment;
        }

        @Override
        public void run() {
            scanFragment.hidProgressbar();
            // Reset adapter and layout manager so they update properly.
            scanFragment.mRecyclerView.setLayoutManager(null);
            scanFragment.mRecyclerView.setAdapter(null);
            // Populate RecyclerView
            scanFragment.mRecyclerView.setLayoutManager(scanFragment.mManager);
            scanFragment.mRecyclerView.setAdapter(scanFragment.mAdapter);
            scanFragment.mRecyclerView.setVisibility(View.VISIBLE);

            // The adapter's item count is shown as the number of discovered hosts; concatenating
            // with "" turns it into text.
            scanFragment.tvHostDiscovered.setText(scanFragment.mAdapter.getItemCount()+"");

            YoYo.with(Techniques.FadeIn).duration(500).repeat(0)
                    .playOn(scanFragment.view.findViewById(R.id.recyclerView));
        }
    }

    class runActivity implements View.OnClickListener {
        final ScanFragment scanFragment;

        runActivity(ScanFragment scanFragment) {
            this.scanFragment = scanFragment;
        }

        @Override
        public void onClick(View view) {

            // Start the WiFi settings activity if one is available
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // resolveActivity returns null when no activity handles the intent, so startActivity
            // is skipped instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(scanFragment.getActivity().getPackageManager()) != null) {
                scanFragment.startActivity(intent);
            }

        }
    }
}
