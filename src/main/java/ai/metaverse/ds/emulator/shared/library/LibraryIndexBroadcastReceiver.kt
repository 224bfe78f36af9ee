/*
 * On any broadcast, hands the application context to WorkScheduler to schedule library indexing,
 * ignoring the intent's action and extras.
 */
package ai.metaverse.ds.emulator.shared.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import scheduling.WorkScheduler

class LibraryIndexBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        WorkScheduler.scheduleLibraryIndex(context!!.applicationContext)
    }
}
