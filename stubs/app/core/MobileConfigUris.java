// Stand-in for the maker's mobile-config library: the device-config service's provider addresses.
package app.core;

import android.net.Uri;

public final class MobileConfigUris {
  public static final String AUTHORITY = "com.lorletix.horizon.mobileconfig";
  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/configs");
  public static final Uri EXPOSURE_URI = Uri.parse("content://" + AUTHORITY + "/exposures");
}
