/*
 * Carries lock-screen data between processes: a string-to-string map of background images and a
 * default avatar URI. writeToParcel writes a size header, then the map as a count followed by
 * key/value strings (-1 for a null map), then the URI, and CREATOR reads them back in that order.
 * Reading starts from an int size at the current position. The finally block then moves the
 * position to that start plus size, so any bytes past the fields read are skipped.
 */
package com.lorletix.userserver.managerservice.aidl;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.stream.IntStream;

public class LockscreenContent implements Parcelable {

  public static final Parcelable.Creator<LockscreenContent> CREATOR = new Parcelable.Creator<LockscreenContent>() {
    @Override
    public final LockscreenContent createFromParcel(Parcel parcel) {
      // Uses the int constructor, which, like the no-argument one, leaves both fields null until
      // they are read.
      LockscreenContent parcelable = new LockscreenContent(0);
      int mark = parcel.dataPosition();
      int size = parcel.readInt();
      try {
        // Fewer than 4 bytes cannot hold the size int itself, so the record is rejected; the
        // finally block still runs.
        if (size < 4) {
          throw ObjectFactory.newBadParcelable("Parcelable too small");
        }
        // A field is read only while CommonUtils.dataAvail(parcel, mark) is below size, so a
        // record that ends early leaves the remaining fields null.
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          {
            int mapSize = parcel.readInt();
            // A negative count, as written for a null map, yields a null map, and IntStream.range
            // runs no iterations for it; a count of 0 yields an empty map.
            parcelable.background_images = (0 <= mapSize ? ObjectFactory.newHashMap() : null);
            IntStream.range(0, mapSize).forEach((i) -> {
              String key = parcel.readString();
              String value = parcel.readString();
              parcelable.background_images.put(key, value);
            });
          }
        }
        if (CommonUtils.dataAvail(parcel, mark) < size) {
          parcelable.default_avatar_uri = parcel.readString();
        }
      } finally {
        // Guards mark + size against int overflow before it is used as a position; for example,
        // mark 100 and size 40 leave the reader at 140.
        if (mark > Integer.MAX_VALUE - size) {
          throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
        }
        parcel.setDataPosition(mark + size);
      }
      return parcelable;
    }

    @Override
    public final LockscreenContent[] newArray(int n) {
      return new LockscreenContent[n];
    }
  };

  public Map<String, String> background_images;
  public String default_avatar_uri;

  public LockscreenContent() {}

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int markHead = CommonUtils.beginObjectHeader(parcel);
    if (null == this.background_images) {
      // -1 marks a null map, which the reader restores as null rather than as an empty map.
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(this.background_images.size());
      this.background_images.forEach((key, value) -> {
        CommonUtils.writeStringEntry(parcel, key, value);
      });
    }
    // The URI must follow the map because createFromParcel reads in that order.
    parcel.writeString(this.default_avatar_uri);
    CommonUtils.finishObjectHeader(parcel, markHead);
  }

  // Used by CREATOR; the argument is not used.
  public LockscreenContent(int ignored) {}
}
