/*
 * A screen whose one action opens the system WiFi settings. A tap reaches openWifiSettings through
 * the listener that ButterKnife.bind installs, and the binder calls the method directly.
 */
package dev.smart.whousemywifi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dev.smart.whousemywifi.R;

/**
 * A button to the phone's WiFi settings.
 */
public class Fragment_Settings extends Fragment {

    @OnClick(R.id.wifi_settings)
    public void openWifiSettings() {
        // Starts the platform's WiFi settings screen; the tests check only the intent's action.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Without this bind the button has no click listener.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
