/*
 * Assembles one Intent from explicit arguments in a single static call, keeping no state between
 * calls.
 */
package app.core

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle

/** Builds a fresh Intent from exactly the given parts, so nothing else rides along when sent. */
object IntentBuilder {
  @JvmStatic
  fun build(
      clipData: ClipData?,
      component: ComponentName?,
      context: Context,
      selector: Intent?,
      sourceBounds: Rect?,
      data: Uri?,
      extras: Bundle?,
      action: String?,
      type: String?,
      categories: Set<String>,
      flags: Int
  ): Intent {
    // setDataAndType is used because setData and setType each clear the other, so setting them one
    // after the other would lose the first.
    val intent = Intent(action).setComponent(component).setDataAndType(data, type).setFlags(flags)
    intent.clipData = clipData
    intent.selector = selector
    intent.sourceBounds = sourceBounds
    // A null extras bundle adds nothing, and an empty category set leaves the intent with no
    // categories.
    extras?.let { intent.putExtras(it) }
    categories.forEach { intent.addCategory(it) }
    return intent
  }
}
