// Stand-in for the maker's mobile-config library: observes the service's change URI of one param
// and hands the param name to the client's listener.
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.function.Consumer;

public final class ChangeObserver extends ContentObserver {
  public final Consumer<String> listener;
  public final String mParamName;

  public ChangeObserver(Handler handler, Consumer<String> listener, String paramName) {
    super(handler);
    this.listener = listener;
    mParamName = paramName;
  }

  @Override
  public void onChange(boolean selfChange) {
    listener.accept(mParamName);
  }
}
