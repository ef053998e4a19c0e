/*
 * Carries a reduced user record of id, name, alias, and picture and avatar URIs, the same first
 * five fields, in the same order, that OculusUserParcelable writes. writeToParcel writes a size
 * header and then the fields. CREATOR reads each field only while CommonUtils.dataAvail(parcel,
 * mark) is below the leading size and ends by setting the position to mark plus size.
 */
package com.lorletix.userserver.managerservice.aidl;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class SparseOculusUserParcelable implements Parcelable {

  public static final Parcelable.Creator<SparseOculusUserParcelable> CREATOR = new Parcelable.Creator<SparseOculusUserParcelable>() {
    @Override
    public final SparseOculusUserParcelable createFromParcel(Parcel parcel) {
      SparseOculusUserParcelable parcelable = new SparseOculusUserParcelable();
      int mark = parcel.dataPosition();
      int size = parcel.readInt();
      try {
        // Fewer than 4 bytes cannot hold the size int, so the record is rejected; the finally
        // block still runs.
        if (size < 4) {
          throw ObjectFactory.newBadParcelable("Parcelable too small");
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.userId = parcel.readInt();
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.userName = parcel.readString();
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.userAlias = parcel.readString();
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.pictureUri = parcel.readString();
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.avatarUri = parcel.readString();
        }
      } finally {
        // Prevents mark + size from wrapping past Integer.MAX_VALUE before it becomes the new
        // position.
        if (mark > Integer.MAX_VALUE - size) {
          throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
        }
        parcel.setDataPosition(mark + size);
      }
      return parcelable;
    }

    @Override
    public final SparseOculusUserParcelable[] newArray(int n) {
      return new SparseOculusUserParcelable[n];
    }
  };

  /**
   * A record that ends before the id leaves userId at -1 and the strings null.
   */
  public int userId = -1;
  public String userName;
  public String userAlias;
  public String pictureUri;
  public String avatarUri;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int markHead = CommonUtils.beginObjectHeader(parcel);
    // These writes must stay in the order CREATOR reads them, or every later field is misread.
    parcel.writeInt(this.userId);
    parcel.writeString(this.userName);
    parcel.writeString(this.userAlias);
    parcel.writeString(this.pictureUri);
    parcel.writeString(this.avatarUri);
    CommonUtils.finishObjectHeader(parcel, markHead);
  }
}
