/*
 * Parcelable holding a string-to-string image map and an avatar URI. The object is written as a
 * size-prefixed record, which lets the reader stop early and skip unknown trailing data.
 */
package com.lorletix.userserver.managerservice;

import app.core.CommonUtils;
import app.core.ObjectFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.stream.IntStream;

public class LockscreenContent implements Parcelable {

  /**
   * A null map is written as size -1 and read back as null; a non-negative size gives a HashMap.
   */
  public Map<String, String> background_images;
  public String default_avatar_uri;

  public LockscreenContent() {}

  /**
   * The int argument is ignored; this builds the same empty object as the no-argument constructor.
   */
  public LockscreenContent(int marker) {}

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int objectHeader = CommonUtils.beginObjectHeader(dest);
    if (background_images == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(background_images.size());
      // Each entry goes through writeStringEntry, and createFromParcel reads it back as a key
      // string followed by a value string.
      background_images.forEach((key, value) -> CommonUtils.writeStringEntry(dest, key, value));
    }
    dest.writeString(default_avatar_uri);
    CommonUtils.finishObjectHeader(dest, objectHeader);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<LockscreenContent> CREATOR =
      new Creator<LockscreenContent>() {
        public LockscreenContent createFromParcel(Parcel source) {
          LockscreenContent obj = new LockscreenContent();
          // The object is prefixed by its total size; reading stops once that many bytes are consumed.
          int startOfObject = source.dataPosition();
          int totalObjectAndSize = source.readInt();
          try {
            // Anything under 4 cannot hold even the size int itself, so it is rejected.
            if (totalObjectAndSize < 4) {
              throw ObjectFactory.newBadParcelable("Parcelable too small");
            }
            // If the record ends before a field, that field keeps its default. The map stays null
            // and the URI stays null.
            if (CommonUtils.dataAvail(source, startOfObject) >= totalObjectAndSize) {
              return obj;
            }
            int background_images_size = source.readInt();
            obj.background_images =
                background_images_size >= 0 ? ObjectFactory.newHashMap() : null;
            // A negative size gives an empty range and leaves the map null, so no put is attempted
            // on it.
            IntStream.range(0, background_images_size)
                .forEach(
                    (i) -> {
                      String background_images_key = source.readString();
                      String background_images_value = source.readString();
                      obj.background_images.put(background_images_key, background_images_value);
                    });
            if (CommonUtils.dataAvail(source, startOfObject) >= totalObjectAndSize) {
              return obj;
            }
            obj.default_avatar_uri = source.readString();
          } finally {
            // Catches int wraparound. For example, start 100 with size Integer.MAX_VALUE sums to a
            // negative position, below the start.
            if (totalObjectAndSize + startOfObject < startOfObject) {
              throw ObjectFactory.newBadParcelable("Overflow in the size of parcelable");
            }
            // Runs on early returns too, jumping past any trailing fields this reader does not
            // know. For example, start 100 and size 40 leave the position at 140.
            source.setDataPosition(totalObjectAndSize + startOfObject);
          }
          return obj;
        }

        public LockscreenContent[] newArray(int size) {
          return new LockscreenContent[size];
        }
      };
}
