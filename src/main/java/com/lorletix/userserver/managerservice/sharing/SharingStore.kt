package com.lorletix.userserver.managerservice.sharing

import android.content.Context
import android.content.SharedPreferences
import app.core.AppContext
import com.facebook.ultralight.Inject

/** The app-sharing state (`sharing_enabled`, `sharing_editable`) as the last sync left it. */
class SharingStore @Inject constructor() {
  val prefs: SharedPreferences =
      AppContext.get().getSharedPreferences("sharing_store", Context.MODE_PRIVATE)
}
