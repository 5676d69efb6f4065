/*
 * Carries one latitude/longitude pair between screens as a Parcelable. writeToParcel writes both
 * doubles, and the Parcel constructor, reached through CREATOR, reads them back.
 */
package com.welravel.bikehero.myviews;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address picked on the search screen, returned to the map home under the extra "address".
 */
public class AddressEntity implements Parcelable {
    private double latitude;
    private double longitude;

    public AddressEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads in the same order that writeToParcel writes, latitude then longitude; changing one
     * order without the other swaps the coordinates.
     */
    protected AddressEntity(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Android rebuilds the object from a parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only two doubles and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
