// Stand-in for the maker's mobile-config library: what the service reports about a subscribe.
package app.core;

import javax.annotation.Nullable;

public interface MobileConfigCallback {
  void onServiceConnected();

  void onSubscribeSuccess();

  void onSubscribeError(@Nullable String message);
}
