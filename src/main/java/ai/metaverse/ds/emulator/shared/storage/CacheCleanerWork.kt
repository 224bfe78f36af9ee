/*
 * Walks the whole cache tree, not just its top level, and runs all file access on the IO
 * dispatcher. The job reports success even when some deletions fail.
 */
package ai.metaverse.ds.emulator.shared.storage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preferences.SettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Trims the app's cache folder to the size the settings allow, deleting the least recently
 * modified files first.
 */
class CacheCleanerWork(
    private val settingsManager: SettingsManager,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val maxBytes = settingsManager.cacheSizeBytes
        val files = applicationContext.cacheDir.walkTopDown().filter { it.isFile }.sortedBy { it.lastModified() }.toList()
        var total = files.sumOf { it.length() }
        for (file in files) {
            // Example: with a limit of 100 bytes and files of 60, 50 and 40 bytes, oldest first
            // (150 in total), only the 60-byte file is deleted and the loop stops at 90.
            if (total <= maxBytes) break
            val size = file.length()
            // A file that cannot be deleted keeps its size in the total, and the loop moves on to
            // the next newer file.
            if (file.delete()) total -= size
        }
        Timber.i("Cache trimmed to $total bytes")
        Result.success()
    }
}
