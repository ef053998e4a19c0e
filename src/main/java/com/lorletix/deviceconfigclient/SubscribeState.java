package com.lorletix.deviceconfigclient;

import javax.annotation.Nullable;

/** Subscribe progress; read and changed under this object's lock. */
public final class SubscribeState {
  public enum SubscribeCallStatus {
    JustSubscribing,
    AlreadySubscribing,
    Succeeded
  }

  public SubscribeStatus mSubscribeStatus = SubscribeStatus.NOT_SUBSCRIBED;
  public int mSubscribeFailedCount;
  public int mSubscribeSucceededCount;
  @Nullable public DeviceConfigCallback mMainCallback;
}
