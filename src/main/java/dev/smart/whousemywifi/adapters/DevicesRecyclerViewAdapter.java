/*
 * Feeds a RecyclerView with one item_host row for each Device, showing its icon, IP, MAC,
 * description and a 1-based number. Row taps pass through the ViewHolder to the ScanEventesListner
 * given at construction. The device list is held in a static field, so all adapter instances share
 * it. After setDevices, callers must notify the RecyclerView themselves.
 */
package dev.smart.whousemywifi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.fragments.ScanFragment;
import dev.smart.whousemywifi.models.Device;

import java.util.ArrayList;

public class DevicesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so each new adapter or setDevices call replaces the list for every holder, including
     * the list that bindData numbers against.
     */
    public static ArrayList<Device> mDevices;
    private ScanFragment.ScanEventesListner mListner;
    private int mTotalDevices = 0;


    public DevicesRecyclerViewAdapter(ArrayList<Device> devices, int totalDevices, ScanFragment.ScanEventesListner listener) {
        mDevices = devices;
        mTotalDevices = totalDevices;
        mListner = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mDevices == null ? 0 : mDevices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DevicesViewHolder) holder).bindData(mDevices.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_host, parent, false);
        // Forces each row to the RecyclerView's current width at inflate time.
        view.getLayoutParams().width = parent.getWidth();
        return new DevicesViewHolder(view);
    }

    public void setDevices(ArrayList<Device> devices) {

        mDevices = devices;
    }

    public void setTotalDevices(int value) {
        mTotalDevices = value;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets type 1 and every other row gets type 2, but onCreateViewHolder ignores the
        // type and inflates the same layout for both.
        return position == 0 ? 1 : 2;

    }

    public class DevicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_icon)
        ImageView mDeviceIcon;
        @BindView(R.id.device_ip)
        TextView mDeviceIp;
        @BindView(R.id.device_mac)
        TextView mDeviceMac;
        @BindView(R.id.number)
        TextView mDeviceNumber;
        @BindView(R.id.device_description)
        TextView mDeviceDescripton;
        Device device;

        public DevicesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the bound views from the Device and keeps that Device for the click handler.
         */
        public void bindData(Device currentDevice) {

            mDeviceIcon.setImageResource(currentDevice.mIconTypeResources);
            mDeviceIp.setText(currentDevice.mLocalIP);
            mDeviceMac.setText(currentDevice.mMacAddress);
            mDeviceDescripton.setText(currentDevice.mDescription);
            // The number comes from indexOf, which scans the list with equals: the Device at index
            // 2 shows "3", and a duplicate entry shows the number of its first occurrence.
            mDeviceNumber.setText("" + (mDevices.indexOf(currentDevice) + 1));
            device = currentDevice;
        }

        /**
         * Forwards the tapped row's Device to the listener, which opens the detail screen.
         */
        @OnClick(R.id.device_item)
        public void itemClicked(View v) {

            mListner.onItemClicked(device);
        }

    }
}
