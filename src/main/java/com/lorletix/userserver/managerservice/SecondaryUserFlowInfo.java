/*
 * Parcelable carrying an int age limit and a country code as a size-prefixed record.
 * createFromParcel reads fields in the order writeToParcel wrote them and stops at the recorded
 * size. It then always moves the parcel position to the end of the record.
 */
package com.lorletix.userserver.managerservice;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondaryUserFlowInfo implements Parcelable {
  /**
   * Stays 0 when the record ends before this field.
   */
  public int salsaUpperAgeLimit;
  public String countryCode;

  public SecondaryUserFlowInfo() {
    this.salsaUpperAgeLimit = 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeader = CommonUtils.beginObjectHeader(dest);
    // The write order must match the read order in createFromParcel: the int first, then the
    // string.
    dest.writeInt(salsaUpperAgeLimit);
    dest.writeString(countryCode);
    CommonUtils.finishObjectHeader(dest, objectHeader);
  }

  public static final Creator<SecondaryUserFlowInfo> CREATOR =
      new Creator<SecondaryUserFlowInfo>() {
        @Override
        public SecondaryUserFlowInfo createFromParcel(Parcel source) {
          SecondaryUserFlowInfo obj = new SecondaryUserFlowInfo();
          // The object is prefixed by its total size; reading stops once that many bytes are consumed.
          int startOfObject = source.dataPosition();
          int totalObjectAndSize = source.readInt();
          try {
            // A size under 4 cannot cover the size int, so the parcel is rejected.
            if (totalObjectAndSize < 4) {
              throw ObjectFactory.newBadParcelable("Parcelable too small");
            }
            if (CommonUtils.dataAvail(source, startOfObject) >= totalObjectAndSize) {
              return obj;
            }
            obj.salsaUpperAgeLimit = source.readInt();
            // A record holding only the age limit leaves countryCode null.
            if (CommonUtils.dataAvail(source, startOfObject) >= totalObjectAndSize) {
              return obj;
            }
            obj.countryCode = source.readString();
          } finally {
            // Rejects a size whose sum with the start position wraps below the start, before the
            // position is set from that sum.
            if (totalObjectAndSize + startOfObject < startOfObject) {
              throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
            }
            // Skips any fields after countryCode that a longer record may contain.
            source.setDataPosition(totalObjectAndSize + startOfObject);
          }
          return obj;
        }

        @Override
        public SecondaryUserFlowInfo[] newArray(int size) {
          return new SecondaryUserFlowInfo[size];
        }
      };
}
