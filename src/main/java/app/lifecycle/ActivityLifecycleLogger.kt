/*
 * Writes one log line per activity lifecycle callback, as the callback name, then " + ", then the
 * activity's localClassName, and remembers the latest created activity. The callbacks only log and
 * impose no call order; the platform decides when each one fires.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLog

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    /**
     * Set only in onActivityCreated, so it holds the last activity created, not necessarily the
     * visible one; nothing here reads or clears it.
     */
    private var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLog.log("onActivityCreated + ${activity.localClassName}")
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        AppLog.log("onActivityStarted + ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLog.log("onActivityResumed + ${activity.localClassName}")
    }

    override fun onActivityPaused(activity: Activity) {
        AppLog.log("onActivityPaused + ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLog.log("onActivityStopped + ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppLog.log("onActivitySaveInstanceState + ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLog.log("onActivityDestroyed + ${activity.localClassName}")
    }
}
