/*
 * Supplies the job scheduler system service from the shared application context, typed as Object,
 * through the nullable lazy base class.
 */
package com.lorletix.android;

import android.content.Context;

import app.core.AppContext;
import app.core.NullableLazy;

import javax.annotation.Nullable;

class JobSchedulerLazy extends NullableLazy<Object> {
  JobSchedulerLazy() {
    super(0);
  }

  @Override
  public final @Nullable Object getOrNull() {
    return AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
  }
}
