/*
 * Asks the Play app-update manager whether an update can be installed and, if the flexible or
 * immediate type is allowed, starts that update flow on the given activity using
 * updateRequestCode. Both checks return at once for a null activity and start the flow only later,
 * inside the info task's success listener. Only the flexible check registers the shared
 * install-state listener, which logs every reported state except DOWNLOADED.
 */
package app.common

import android.app.Activity
import android.content.IntentSender
import android.util.Log

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateHelper {
    /**
     * Passed to startUpdateFlowForResult, so the activity's result callback gets this value back;
     * code outside this object can read it but not change it.
     */
    var updateRequestCode = 302
        private set

    /**
     * One listener for every check; the manager keeps a set, so registering it again adds nothing.
     */
    private val listener = InstallStateUpdatedListener { state -> onInstallStateUpdate(state) }

    /**
     * DOWNLOADED returns early, so only the other statuses reach the log line; no other status is
     * acted on.
     */
    private fun onInstallStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            return
        }
        Log.e("UPDATE", "Not downloaded yet")
    }

    fun checkFlexibleUpdate(appUpdateManager: AppUpdateManager, activity: Activity?) {
        activity ?: return

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Runs only if the info task succeeds; on failure no listener fires and nothing happens.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability
                    .DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // An update already in progress for a developer-triggered update counts too, so
                // that flow can be resumed.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE,
                            activity,
                            updateRequestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // The exception is printed and swallowed, so the caller never learns that
                        // the flow failed to start.
                        e.printStackTrace()
                    }
                }
            }
        }

        // Registered at once, not after the task succeeds, so it happens even when no update flow
        // starts.
        appUpdateManager.registerListener(listener)
    }

    /**
     * Works like checkFlexibleUpdate with the IMMEDIATE type, but registers no install-state
     * listener.
     */
    fun checkImmediateUpdate(appUpdateManager: AppUpdateManager, activity: Activity?) {
        activity ?: return

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.IMMEDIATE,
                            activity,
                            updateRequestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
