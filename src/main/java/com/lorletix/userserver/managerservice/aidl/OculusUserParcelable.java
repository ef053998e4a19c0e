/*
 * Carries one user's record between processes: id, name, alias, picture and avatar URIs, creation
 * time, suspension flag, new-user flow id, guest and device-owner flags, and a code string.
 * writeToParcel writes a size header and then these eleven fields in a fixed order. readFromParcel
 * reads them back in the same order, and CREATOR builds an instance and delegates to it. A field
 * is read only while CommonUtils.dataAvail(parcel, mark) is below the leading size, and the
 * position is then set to mark plus size.
 */
package com.lorletix.userserver.managerservice.aidl;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class OculusUserParcelable implements Parcelable {

  public static final Parcelable.Creator<OculusUserParcelable> CREATOR = new Parcelable.Creator<OculusUserParcelable>() {
    @Override
    public final OculusUserParcelable createFromParcel(Parcel parcel) {
      OculusUserParcelable parcelable = new OculusUserParcelable();
      parcelable.readFromParcel(parcel);
      return parcelable;
    }

    @Override
    public final OculusUserParcelable[] newArray(int n) {
      return new OculusUserParcelable[n];
    }
  };

  /**
   * Fields that a short record does not reach keep these initial values in a fresh instance, such
   * as userId -1 and the false flags.
   */
  public int userId = -1;
  public String userName;
  public String userAlias;
  public String pictureUri;
  public String avatarUri;
  public long creationTime = 0L;
  public boolean isSuspended = false;
  public int newUserFlowId = 0;
  public boolean isGuestUser = false;
  public String code;
  public boolean isDeviceOwnerUser = false;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int markHead = CommonUtils.beginObjectHeader(parcel);
    // The order of these writes is the wire format, and readFromParcel reads in the same sequence,
    // so reordering either side shifts every later field.
    parcel.writeInt(this.userId);
    parcel.writeString(this.userName);
    parcel.writeString(this.userAlias);
    parcel.writeString(this.pictureUri);
    parcel.writeString(this.avatarUri);
    parcel.writeLong(this.creationTime);
    parcel.writeBoolean(this.isSuspended);
    parcel.writeInt(this.newUserFlowId);
    parcel.writeBoolean(this.isGuestUser);
    parcel.writeString(this.code);
    parcel.writeBoolean(this.isDeviceOwnerUser);
    CommonUtils.finishObjectHeader(parcel, markHead);
  }

  /**
   * Overwrites this instance's fields in place; when called on an existing object, fields the
   * record does not reach keep their current values, not the declared defaults.
   */
  public final void readFromParcel(Parcel parcel) {
    int mark = parcel.dataPosition();
    int size = parcel.readInt();
    try {
      // The throw happens inside the try, so the finally block still repositions the parcel or
      // reports overflow.
      if (size < 4) {
        throw ObjectFactory.newBadParcelable("Parcelable too small");
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.userId = parcel.readInt();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.userName = parcel.readString();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.userAlias = parcel.readString();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.pictureUri = parcel.readString();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.avatarUri = parcel.readString();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.creationTime = parcel.readLong();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.isSuspended = parcel.readBoolean();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.newUserFlowId = parcel.readInt();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.isGuestUser = parcel.readBoolean();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.code = parcel.readString();
      }
      if (CommonUtils.dataAvail(parcel, mark) < size) {
        this.isDeviceOwnerUser = parcel.readBoolean();
      }
    } finally {
      // With mark 200 and size 64, the next read starts at 264, past any bytes this reader did not
      // consume; the check rejects sums beyond Integer.MAX_VALUE.
      if (mark > Integer.MAX_VALUE - size) {
        throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
      }
      parcel.setDataPosition(mark + size);
    }
  }
}
