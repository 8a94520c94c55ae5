/*
 * Fills a page of Wi-Fi details, namely network name, IP, two DNS servers, gateway, lease time,
 * netmask and BSSID, from a NetworkInfoHelper built on the host activity. onCreateView binds the
 * views and then calls updateData, which fills them only when ConnectivityHelper reports Wi-Fi
 * enabled and otherwise hides the name view. updateData is public so the views can be refreshed
 * while they are bound.
 */
package dev.smart.whousemywifi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.helpers.ConnectivityHelper;
import dev.smart.whousemywifi.helpers.NetworkInfoHelper;

import java.util.concurrent.TimeUnit;

/**
 * Display Network information.
 */
public class NetworkInfoFragment extends Fragment {
    /**
     * Views injection with Butterknife
     */
    @BindView(R.id.network_lease_time)
    TextView mLeaseTime;
    @BindView(R.id.network_bssid)
    TextView mNetworkBssid;
    @BindView(R.id.network_dns1)
    TextView mNetworkDns1;
    @BindView(R.id.network_dns2)
    TextView mNetworkDns2;
    @BindView(R.id.network_gateway)
    TextView mNetworkGateway;
    @BindView(R.id.network_ip)
    TextView mNetworkIp;
    @BindView(R.id.network_net_mask)
    TextView mNetworkMask;
    @BindView(R.id.network_name)
    TextView mNetworkName;

    private Unbinder unbinder;

    public NetworkInfoFragment() {
    }

    /**
     * All values come from one NetworkInfoHelper snapshot; the name view is made visible again
     * because updateData may have hidden it earlier.
     */
    public void bindData() {
        NetworkInfoHelper h = new NetworkInfoHelper(getActivity());
        mNetworkName.setVisibility(View.VISIBLE);
        mNetworkName.setText(h.s_SSID);

        mNetworkIp.setText(h.s_ipAddress);
        mNetworkDns1.setText(h.s_dns1);
        mNetworkDns2.setText(h.s_dns2);
        mNetworkGateway.setText(h.s_gateway);

        // The lease duration in milliseconds is split into whole days and leftover hours; minutes
        // are dropped. For 90,000,000 ms, toDays gives 1 and toHours gives 25, so 25 − 24 = 1 hour
        // is shown.
        long leaseDuration = h.s_leaseDuration;
        // R.string.time must take two numeric arguments in this order: days, then hours.
        mLeaseTime.setText(String.format(getString(R.string.time),
                TimeUnit.MILLISECONDS.toDays(leaseDuration),
                TimeUnit.MILLISECONDS.toHours(leaseDuration) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(leaseDuration))));

        mNetworkMask.setText(h.s_netmask);
        mNetworkBssid.setText(h.s_BSSID);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after binding because updateData writes into the bound views.
        updateData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so updateData must not run until the next
        // onCreateView.
        unbinder.unbind();
    }

    public void updateData() {
        if (ConnectivityHelper.isWifiEnabled(getActivity())) {
            bindData();
        } else {
            mNetworkName.setVisibility(View.GONE);
        }
    }
}
