/*
 * Broadcast receiver that calls onBackPressed on every activity given to its constructor when an
 * intent with the action string ACTION_CLOSE arrives; any other action is ignored.
 */
package app.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActivityCloseReceiver(vararg activities: Activity) : BroadcastReceiver() {

    private val activities = ArrayList<Activity>()

    init {
        this.activities.addAll(listOf(*activities))
    }

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.action
        if (message == "ACTION_CLOSE") {
            activities.forEach {
                it.onBackPressed()
            }
        }
    }
}
