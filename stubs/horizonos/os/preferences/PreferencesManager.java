// Stand-in for the device's system preferences service: integer preferences by key, kept in the
// global settings table.
package horizonos.os.preferences;

import android.content.Context;
import android.provider.Settings;

public class PreferencesManager {
  private final Context mContext;

  public PreferencesManager(Context context) {
    mContext = context;
  }

  public int getInt(String key) {
    return Settings.Global.getInt(mContext.getContentResolver(), key, 0);
  }
}
