/*
 * A coroutine worker that checks three conditions in order: manager support, manager
 * configuration, and then the user's sync setting. Only when all three pass does it call sync.
 */
package ai.metaverse.ds.emulator.shared.savesync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.SettingsManager
import com.swordfish.lemuroid.lib.savesync.SaveSyncManager
import timber.log.Timber

/**
 * Syncs saves and states when sync is supported, configured and turned on; otherwise it ends at
 * once. A failed sync is retried by WorkManager.
 */
class SaveSyncWork(
    private val saveSyncManager: SaveSyncManager,
    private val settingsManager: SettingsManager,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        if (!saveSyncManager.isSupported() || !saveSyncManager.isConfigured() || !settingsManager.syncSaves) {
            // The job returns success rather than failure when sync is off, so the job counts as
            // finished and is not queued again.
            return Result.success()
        }
        return try {
            saveSyncManager.sync()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Save sync failed")
            Result.retry()
        }
    }
}
