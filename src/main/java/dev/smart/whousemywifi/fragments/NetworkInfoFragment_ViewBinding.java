/*
 * Binds the eight TextView fields of a NetworkInfoFragment to views in its layout and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails when the id is
 * missing or the view is not a TextView. No click listeners are attached, so unbind only has to
 * null the fields.
 */
package dev.smart.whousemywifi.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.smart.whousemywifi.R;

public class NetworkInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the marker that unbind checks.
   */
  private NetworkInfoFragment target;

  @UiThread
  public NetworkInfoFragment_ViewBinding(NetworkInfoFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when this id is absent or has
    // the wrong view type.
    target.mLeaseTime = Utils.findRequiredViewAsType(source, R.id.network_lease_time, "field 'mLeaseTime'", TextView.class);
    target.mNetworkBssid = Utils.findRequiredViewAsType(source, R.id.network_bssid, "field 'mNetworkBssid'", TextView.class);
    target.mNetworkDns1 = Utils.findRequiredViewAsType(source, R.id.network_dns1, "field 'mNetworkDns1'", TextView.class);
    target.mNetworkDns2 = Utils.findRequiredViewAsType(source, R.id.network_dns2, "field 'mNetworkDns2'", TextView.class);
    target.mNetworkGateway = Utils.findRequiredViewAsType(source, R.id.network_gateway, "field 'mNetworkGateway'", TextView.class);
    target.mNetworkIp = Utils.findRequiredViewAsType(source, R.id.network_ip, "field 'mNetworkIp'", TextView.class);
    target.mNetworkMask = Utils.findRequiredViewAsType(source, R.id.network_net_mask, "field 'mNetworkMask'", TextView.class);
    target.mNetworkName = Utils.findRequiredViewAsType(source, R.id.network_name, "field 'mNetworkName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the destroyed views while the fragment itself may still be kept.
    target.mLeaseTime = null;
    target.mNetworkBssid = null;
    target.mNetworkDns1 = null;
    target.mNetworkDns2 = null;
    target.mNetworkGateway = null;
    target.mNetworkIp = null;
    target.mNetworkMask = null;
    target.mNetworkName = null;
  }
}
