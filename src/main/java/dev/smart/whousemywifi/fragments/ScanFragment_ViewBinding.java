/*
 * Wires a ScanFragment to its inflated layout. The constructor looks up each required view by id
 * under source, stores it in the fragment's fields, and hooks the start-scan button to the
 * fragment's start_scan method. unbind reverses both steps, and it may run only once per binding
 * because it clears target first.
 */
package dev.smart.whousemywifi.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.syd.oden.circleprogressdialog.view.RotateLoading;

import dev.smart.whousemywifi.R;

public class ScanFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks this binding as released.
     */
    private ScanFragment target;

    /**
     * Kept separately so unbind can still remove the click listener after the fragment's own
     * mStartScan field has been nulled.
     */
    private View startScanView;

    @UiThread
    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted string names the field in that error.
        target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count_textview, "field 'mCountTextView'", TextView.class);
        target.mNetworkBssid = Utils.findRequiredViewAsType(source, R.id.network_bssid, "field 'mNetworkBssid'", TextView.class);
        target.mNetworkIpAddress = Utils.findRequiredViewAsType(source, R.id.network_ip_address, "field 'mNetworkIpAddress'", TextView.class);
        target.mNetworkNameTextView = Utils.findRequiredViewAsType(source, R.id.network_name, "field 'mNetworkNameTextView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", RotateLoading.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Fetched as a plain View first because the same view backs both the mStartScan field and
        // the click handler.
        view = Utils.findRequiredView(source, R.id.start_scan, "field 'mStartScan' and method 'start_scan'");
        target.mStartScan = Utils.castView(view, R.id.start_scan, "field 'mStartScan'", FloatingActionButton.class);
        startScanView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls start_scan only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.start_scan(clicked);
            }
        });
        target.ln_list = Utils.findRequiredViewAsType(source, R.id.ln_list, "field 'ln_list'", LinearLayout.class);
        target.tvHostDiscovered = Utils.findRequiredViewAsType(source, R.id.tvHostDiscovered, "field 'tvHostDiscovered'", TextView.class);
        target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanFragment target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountTextView = null;
        target.mNetworkBssid = null;
        target.mNetworkIpAddress = null;
        target.mNetworkNameTextView = null;
        target.mProgressBar = null;
        target.mRecyclerView = null;
        target.mStartScan = null;
        target.ln_list = null;
        target.tvHostDiscovered = null;
        target.bottomSheetLayout = null;

        // Detaching the listener drops the anonymous handler, which holds a reference to the
        // fragment.
        startScanView.setOnClickListener(null);
        startScanView = null;
    }
}
