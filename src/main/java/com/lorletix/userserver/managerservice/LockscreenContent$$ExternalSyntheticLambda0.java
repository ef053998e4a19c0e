/*
 * IntConsumer that, on each call, reads a key string and then a value string from its Parcel. It
 * puts the pair into the held LockscreenContent's background_images map and ignores its int
 * argument.
 */
package com.lorletix.userserver.managerservice;

import android.os.Parcel;

import java.util.function.IntConsumer;

public final /* synthetic */ class LockscreenContent$$ExternalSyntheticLambda0 implements
 IntConsumer {
 public final /* synthetic */ LockscreenContent f$0;
 public final /* synthetic */ Parcel f$1;

 public /* synthetic */ LockscreenContent$$ExternalSyntheticLambda0(Parcel parcel, LockscreenContent lockscreenContent) {
  this.f$0 = lockscreenContent;
  this.f$1 = parcel;
 }

 @Override
 public final void accept(int i) {
  LockscreenContent lockscreenContent = this.f$0;
  Parcel parcel = this.f$1;
  // The key is read before the value, matching how entries were written. background_images must
  // already be non-null when accept runs.
  lockscreenContent.background_images.put(parcel.readString(), parcel.readString());
 }
}
