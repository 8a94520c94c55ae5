/*
 * Connects a DeviceInfoFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns the five widget fields, and attaches click listeners that forward to the
 * fragment's block, copy and share handlers. It keeps its own reference to each of the six
 * clickable views so unbind can detach their listeners. An instance lives from the bind call in
 * onCreateView until unbind in onDestroyView, and a second unbind throws.
 */
package dev.smart.whousemywifi.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.smart.whousemywifi.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as cleared.
     */
    private DeviceInfoFragment target;

    /**
     * These view references exist only so unbind can remove their listeners later.
     */
    private View howToBlockView;

    private View copyAllView;
    private View copyIpAddressView;
    private View copyMacAddressView;
    private View copyVendorView;
    private View shareButtonView;

    @UiThread
    public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the description string names the
        // field in that error.
        view = Utils.findRequiredView(source, R.id.device_ip_address, "field 'mDeviceIp'");
        target.mDeviceIp = Utils.castView(view, R.id.device_ip_address, "field 'mDeviceIp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_mac_address, "field 'mDeviceMac'");
        target.mDeviceMac = Utils.castView(view, R.id.device_mac_address, "field 'mDeviceMac'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_vendor, "field 'mDeviceVendor'");
        target.mDeviceVendor = Utils.castView(view, R.id.device_vendor, "field 'mDeviceVendor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_name, "field 'device_name'");
        target.device_name = Utils.castView(view, R.id.device_name, "field 'device_name'", TextView.class);
        // The how_to_block view is both a field and a click target, so one lookup serves both and
        // the description names both.
        view = Utils.findRequiredView(source, R.id.how_to_block, "field 'how_to_block' and method 'block'");
        target.how_to_block = Utils.castView(view, R.id.how_to_block, "field 'how_to_block'", Button.class);
        howToBlockView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not run block twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.block();
            }
        });
        // The copy and share views are click targets only; no fragment field is assigned for them.
        view = Utils.findRequiredView(source, R.id.copy_all, "method 'copyAll'");
        copyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_ip_address, "method 'copyIPAddress'");
        copyIpAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyIPAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_mac_address, "method 'copyMacAddress'");
        copyMacAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyMacAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_vendor, "method 'copyVendor'");
        copyVendorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyVendor();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_button, "method 'share'");
        shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed views be released while the fragment instance
        // lives on.
        target.mDeviceIp = null;
        target.mDeviceMac = null;
        target.mDeviceVendor = null;
        target.device_name = null;
        target.how_to_block = null;

        // Removing each listener stops a detached view from calling back into the fragment.
        howToBlockView.setOnClickListener(null);
        howToBlockView = null;
        copyAllView.setOnClickListener(null);
        copyAllView = null;
        copyIpAddressView.setOnClickListener(null);
        copyIpAddressView = null;
        copyMacAddressView.setOnClickListener(null);
        copyMacAddressView = null;
        copyVendorView.setOnClickListener(null);
        copyVendorView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
