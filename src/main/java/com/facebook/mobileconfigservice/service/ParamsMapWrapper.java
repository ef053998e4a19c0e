/*
 * Parcelable holder for three optional byte arrays that writeToParcel writes in fixed order.
 * ParamsMapWrapperCreator builds instances on the receiving side, so it must read the arrays back
 * in the same order.
 */
package com.facebook.mobileconfigservice.service;

import app.core.ParamsMapWrapperCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ParamsMapWrapper implements Parcelable {
    public static final Parcelable.Creator<ParamsMapWrapper> CREATOR = new ParamsMapWrapperCreator();

    @Nullable
    public byte[] firstBytes;

    @Nullable
    public byte[] secondBytes;

    @Nullable
    public byte[] thirdBytes;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        parcel.writeByteArray(this.firstBytes);
        parcel.writeByteArray(this.secondBytes);
        parcel.writeByteArray(this.thirdBytes);
    }
}
