/*
 * Carries an int upper age limit and a country code string between processes. writeToParcel writes
 * a size header, the int, then the string. CREATOR reads them back in that order, each only while
 * CommonUtils.dataAvail(parcel, mark) is below the leading size, and then moves the position to
 * mark plus size.
 */
package com.lorletix.userserver.managerservice.aidl;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondaryUserFlowInfo implements Parcelable {

  public static final Parcelable.Creator<SecondaryUserFlowInfo> CREATOR = new Parcelable.Creator<SecondaryUserFlowInfo>() {
    @Override
    public final SecondaryUserFlowInfo createFromParcel(Parcel parcel) {
      SecondaryUserFlowInfo parcelable = new SecondaryUserFlowInfo();
      int mark = parcel.dataPosition();
      int size = parcel.readInt();
      try {
        // A size below 4 is rejected, and the finally block still repositions the parcel or
        // reports overflow.
        if (size < 4) {
          throw ObjectFactory.newBadParcelable("Parcelable too small");
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.salsaUpperAgeLimit = parcel.readInt();
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.countryCode = parcel.readString();
        }
      } finally {
        if (mark > Integer.MAX_VALUE - size) {
          throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
        }
        // For example, mark 40 and size 24 leave the next read at 64, whatever this reader
        // consumed.
        parcel.setDataPosition(mark + size);
      }
      return parcelable;
    }

    @Override
    public final SecondaryUserFlowInfo[] newArray(int n) {
      return new SecondaryUserFlowInfo[n];
    }
  };

  /**
   * A reader keeps 0 when the record ends before this field.
   */
  public int salsaUpperAgeLimit = 0;
  public String countryCode;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int markHead = CommonUtils.beginObjectHeader(parcel);
    parcel.writeInt(this.salsaUpperAgeLimit);
    // The country code follows the int because CREATOR reads it second.
    parcel.writeString(this.countryCode);
    CommonUtils.finishObjectHeader(parcel, markHead);
  }
}
