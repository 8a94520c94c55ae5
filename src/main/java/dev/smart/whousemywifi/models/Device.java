/*
 * A value object for one scan hit, carried from ScanService to the screens as a Parcelable.
 * writeToParcel writes the six fields in constructor order, and the Parcel constructor reads them
 * back in that same order; CREATOR is the entry point Android uses to rebuild instances. The
 * fields are public, and ScanService sets mVendor after construction.
 */
package dev.smart.whousemywifi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device that answered a scan.
 */
public class Device implements Parcelable {
    /**
     * A drawable resource id that ScanService chooses: router, this phone or another device.
     */
    public int mIconTypeResources;
    public String mLocalIP;
    public String mMacAddress;
    public String mDescription;
    public String mVendor;
    /**
     * False for the router and this phone, which need no blocking.
     */
    public boolean needBlock;

    public Device(int iconTypeResources, String localIP, String macAddress, String description,
                  String vendor, boolean needBlock) {
        mIconTypeResources = iconTypeResources;
        mLocalIP = localIP;
        mMacAddress = macAddress;
        mDescription = description;
        mVendor = vendor;
        this.needBlock = needBlock;
    }

    protected Device(Parcel in) {
        // Reads must mirror writeToParcel exactly: one int, four strings, one byte. Reordering
        // either side shifts every later field.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIconTypeResources);
        dest.writeString(mLocalIP);
        dest.writeString(mMacAddress);
        dest.writeString(mDescription);
        dest.writeString(mVendor);
        // The boolean is stored as a byte, 1 or 0, and read back as != 0.
        dest.writeByte((byte) (needBlock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
