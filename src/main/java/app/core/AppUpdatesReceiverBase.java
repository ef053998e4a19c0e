package app.core;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/** A receiver of package installs and removals; register it for each of its filters. */
public abstract class AppUpdatesReceiverBase extends BroadcastReceiver {
  public final List<IntentFilter> intentFilterList = new ArrayList<>();

  protected AppUpdatesReceiverBase() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addDataScheme("package");
    intentFilterList.add(filter);
  }
}
