package app.shortcut

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import rl.y_2

class ShortcutHelper(
  private val appContext: Context, retrofit: y_2
) {

  private val shortcutService = retrofit.b(ShortcutService::class.java)

  fun isPinShortcutSupported(): Boolean {
    // Pin shortcut requests exist only from API 26 (O). Earlier versions always report false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
    return appContext.getSystemService(
      ShortcutManager::class.java
    )!!.isRequestPinShortcutSupported
  }
  interface ShortcutService
}
