// Stand-in for the maker's mobile-config library: reads a ParamsMapWrapper in the order it writes.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.mobileconfigservice.service.ParamsMapWrapper;

public final class ParamsMapWrapperCreator implements Parcelable.Creator<ParamsMapWrapper> {
  @Override
  public ParamsMapWrapper createFromParcel(Parcel parcel) {
    ParamsMapWrapper wrapper = new ParamsMapWrapper();
    wrapper.firstBytes = parcel.createByteArray();
    wrapper.secondBytes = parcel.createByteArray();
    wrapper.thirdBytes = parcel.createByteArray();
    return wrapper;
  }

  @Override
  public ParamsMapWrapper[] newArray(int size) {
    return new ParamsMapWrapper[size];
  }
}
