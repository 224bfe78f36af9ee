/*
 * Builds a Retrofit service from the given instance and reports whether pinned shortcuts can be
 * requested.
 */
package app.shortcut

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import retrofit2.Retrofit

class ShortcutHelper(
  private val appContext: Context, retrofit: Retrofit
) {

  private val shortcutService = retrofit.create(ShortcutService::class.java)

  fun isPinShortcutSupported(): Boolean {
    // Pin requests need API 26, so older versions return false without looking up ShortcutManager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
    return appContext.getSystemService(
      ShortcutManager::class.java
    )!!.isRequestPinShortcutSupported
  }
  interface ShortcutService
}
