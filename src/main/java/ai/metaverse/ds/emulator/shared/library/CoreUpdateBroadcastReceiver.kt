/*
 * On any broadcast, hands the application context to WorkScheduler to schedule the core update,
 * ignoring the intent.
 */
package ai.metaverse.ds.emulator.shared.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import scheduling.WorkScheduler

class CoreUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        WorkScheduler.scheduleCoreUpdate(context!!.applicationContext)
    }
}
