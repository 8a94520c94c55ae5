/*
 * ButterKnife.bind builds this for Fragment_Settings. It finds the wifi_settings view, installs a
 * debouncing listener that calls openWifiSettings, and removes that listener on unbind. The view
 * is held in a field only so unbind can reach it.
 */
package dev.smart.whousemywifi.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.smart.whousemywifi.R;

/**
 * Routes the wifi_settings button to Fragment_Settings and clears it again on unbind.
 */
public class Fragment_Settings_ViewBinding implements Unbinder {
    private Fragment_Settings target;

    private View wifiSettingsView;

    @UiThread
    public Fragment_Settings_ViewBinding(final Fragment_Settings target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.wifi_settings, "method 'openWifiSettings'");
        wifiSettingsView = view;
        // The debouncing listener drops further clicks until the main looper runs again, so a
        // quick double tap opens the settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, which is why unbind has to take the
                // listener off the view.
                target.openWifiSettings();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the field is checked and cleared here; the captured target stays reachable until
        // the listener is removed below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        wifiSettingsView.setOnClickListener(null);
        wifiSettingsView = null;
    }
}
