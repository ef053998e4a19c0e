/*
 * A minimal provider on TrustedAppsContentProvider whose trusted set names one package,
 * com.example.partner, together with the hash of FAMILY_KEY. doCall puts the method name into the
 * served extra, so a test can see that a call got past the base class. The other operations return
 * fixed empty answers.
 */
package com.lorletix.security.example

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import com.facebook.secure.content.provider.TrustedAppsContentProvider
import core.TrustedApp

/** README example: only com.example.partner, signed with its own key, may call. */
class ExampleProvider : TrustedAppsContentProvider() {
  override val trustedAppSet = setOf(TrustedApp("com.example.partner", Callers.hash(Callers.FAMILY_KEY)))

  override fun onInitialize() {}
  override fun doCall(method: String, arg: String?, extras: Bundle?) = Bundle().apply { putString("served", method) }
  override fun doDelete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
  override fun doGetType(uri: Uri) = "text/plain"
  override fun doInsert(uri: Uri, contentValues: ContentValues?) = null
  override fun doQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
  override fun doUpdate(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
