/*
 * Shows one scanned device's local IP, MAC address, vendor and description, and lets the user copy
 * those values, share them as text, or open the HowToBlock screen. onCreateView binds the views,
 * opens the preferences editor and reads the device from the fragment arguments, then calls
 * bindData to fill the views. The editor and mDevice must be set before any click handler runs,
 * because every handler uses mDevice and block writes through the editor. Both bindData and block
 * store the device's local IP under BienChung.IP_DETAI before the user can move on.
 */
package dev.smart.whousemywifi.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dev.smart.whousemywifi.HowToBlock;
import dev.smart.whousemywifi.R;
import dev.smart.whousemywifi.models.BienChung;
import dev.smart.whousemywifi.models.Device;

public class DeviceInfoFragment extends Fragment {

    @BindView(R.id.device_ip_address)
    TextView mDeviceIp;

    @BindView(R.id.device_mac_address)
    TextView mDeviceMac;

    @BindView(R.id.device_vendor)
    TextView mDeviceVendor;

    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.how_to_block)
    Button how_to_block;


    /**
     * Preferences file named by BienChung.MyPREFERENCES, opened in private mode in onCreateView;
     * editor is the single editor reused for every write from this fragment.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Read from the "device_detail" argument; the copy, share and block handlers all dereference
     * it without a null check.
     */
    private Device mDevice;

    private Unbinder unbinder;

    public DeviceInfoFragment() {
    }

    private void bindData() {
        // With no device the views keep their layout defaults and nothing is written to
        // preferences.
        if (mDevice != null) {
            mDeviceIp.setText(mDevice.mLocalIP);
            editor.putString(BienChung.IP_DETAI, mDevice.mLocalIP);
            // commit writes synchronously and returns only after the value is stored, so the IP is
            // saved before any button can be tapped.
            editor.commit();
            mDeviceMac.setText(mDevice.mMacAddress);
            mDeviceVendor.setText(mDevice.mVendor);
            device_name.setText(mDevice.mDescription);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of
            // the screen does not shift for devices that need no blocking.
            if (!mDevice.needBlock)
                how_to_block.setVisibility(View.INVISIBLE);


        }
    }

    @OnClick(R.id.copy_all)
    public void copyAll() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // copy_all_message receives four arguments in this order: description, local IP, MAC
        // address, vendor; its format specifiers must follow that order.
        ClipData clip = ClipData.newPlainText(
                "Device Info", String.format(
                        getString(R.string.copy_all_message),
                        mDevice.mDescription,
                        mDevice.mLocalIP,
                        mDevice.mMacAddress,
                        mDevice.mVendor));
        // Replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(clip);
        display_toast();
    }

    @OnClick(R.id.copy_ip_address)
    public void copyIPAddress() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("IP Address", mDevice.mLocalIP);
        clipboard.setPrimaryClip(clip);
        display_toast();
    }

    @OnClick(R.id.copy_mac_address)
    public void copyMacAddress() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("MAC Address", mDevice.mMacAddress);
        clipboard.setPrimaryClip(clip);
        display_toast();
    }

    @OnClick(R.id.copy_vendor)
    public void copyVendor() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Vendor", mDevice.mVendor);
        clipboard.setPrimaryClip(clip);
        display_toast();
    }

    /**
     * Shared confirmation for all four copy handlers.
     */
    public void display_toast() {
        Toast toast = Toast.makeText(getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_LONG);
        toast.show();

    }

    @OnClick(R.id.how_to_block)
    public void block() {
        // Written again just before navigation so the stored IP is this device's at the moment
        // HowToBlock starts.
        editor.putString(BienChung.IP_DETAI, mDevice.mLocalIP);
        editor.commit();

        Intent intent = new Intent(getContext(), HowToBlock.class);

        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_device_detail, container, false);

        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, rootView);
        sharedPreferences = getActivity().getSharedPreferences(
                BienChung.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Retrieve the #Device from the passed argument.
        Bundle args = getArguments();
        // The key must match the one used when this fragment's arguments are built.
        mDevice = args.getParcelable("device_detail");

        // Runs after the editor is created, since bindData writes through it.
        bindData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view fields and click listeners once the view hierarchy is gone; a new
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.share_button)
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // share_message takes the same four arguments, in the same order, as copy_all_message.
        sendIntent.putExtra(
                Intent.EXTRA_TEXT, String.format(
                        getString(R.string.share_message),
                        mDevice.mDescription,
                        mDevice.mLocalIP,
                        mDevice.mMacAddress,
                        mDevice.mVendor));
        sendIntent.setType("text/plain");
        // The chooser is shown on every share, titled with send_to, instead of using a remembered
        // default app.
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
    }
}
