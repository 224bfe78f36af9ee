/*
 * Maps a tapped notification back to a WarningType and, on any match, restarts billing through the
 * application instance.
 */
package co.solvaza.library.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics.events.WarningType
import app.base.BaseApplication

/**
 * Receives the tap on a billing warning notification (extra "type", a WarningType name): billing
 * is connected again, so products, purchases and their verification are loaded anew. Other
 * notifications (the test-ads one) carry no type and need nothing.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The name must match an enum entry exactly; a missing extra or an unknown name gives
        // null, so such taps do nothing.
        val type = intent.getStringExtra("type")?.let { name -> WarningType.entries.firstOrNull { it.name == name } }
        if (type != null) {
            BaseApplication.instance.restartBillingManager()
        }
    }
}
