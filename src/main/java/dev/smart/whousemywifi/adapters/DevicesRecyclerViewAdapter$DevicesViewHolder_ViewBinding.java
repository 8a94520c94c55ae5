/*
 * Butter Knife binding for DevicesViewHolder. The constructor looks up five views in a row by id,
 * stores them in the holder's fields, and routes clicks on the row's device_item view to
 * itemClicked. A lookup throws an exception naming the field if a required view is missing or has
 * the wrong type. unbind clears those fields and the click listener, and can succeed only once.
 */
package dev.smart.whousemywifi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.smart.whousemywifi.R;

public class DevicesRecyclerViewAdapter$DevicesViewHolder_ViewBinding implements Unbinder {
    private DevicesRecyclerViewAdapter.DevicesViewHolder target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View deviceItemView;

    @UiThread
    public DevicesRecyclerViewAdapter$DevicesViewHolder_ViewBinding(final DevicesRecyclerViewAdapter.DevicesViewHolder target, View source) {
        this.target = target;

        View view;
        target.mDeviceDescripton = Utils.findRequiredViewAsType(source, R.id.device_description, "field 'mDeviceDescripton'", TextView.class);
        target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'mDeviceIcon'", ImageView.class);
        target.mDeviceIp = Utils.findRequiredViewAsType(source, R.id.device_ip, "field 'mDeviceIp'", TextView.class);
        target.mDeviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'mDeviceMac'", TextView.class);
        target.mDeviceNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mDeviceNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_item, "method 'itemClicked'");
        deviceItemView = view;
        // Debouncing drops a repeat click that arrives before the main thread has handled the
        // previous one, so a fast double tap opens one detail screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicesRecyclerViewAdapter.DevicesViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeviceDescripton = null;
        target.mDeviceIcon = null;
        target.mDeviceIp = null;
        target.mDeviceMac = null;
        target.mDeviceNumber = null;

        deviceItemView.setOnClickListener(null);
        deviceItemView = null;
    }
}
