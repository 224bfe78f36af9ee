/*
 * A coroutine worker that runs the library scan and, only after the scan returns, queues the core
 * update. The scan's counts go into the work's output data under the companion keys, so whoever
 * observes the job can read them.
 */
package ai.metaverse.ds.emulator.shared.library

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.swordfish.lemuroid.lib.library.LemuroidLibrary
import scheduling.WorkScheduler
import timber.log.Timber

/**
 * Scans the game folders into the library database, then asks for the cores the indexed systems
 * need; its output tells how many games were new and how many files failed. A failed scan is logged and not retried; the next trigger scans again.
 */
class LibraryIndexWork(
    context: Context,
    private val lemuroidLibrary: LemuroidLibrary,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val result = lemuroidLibrary.indexLibrary()
            // This call comes after indexLibrary so that the queued core job, which reads the
            // stored systems, runs after the scan has finished.
            WorkScheduler.scheduleCoreUpdate(applicationContext)
            Result.success(workDataOf(NEW_GAMES to result.newGames, FAILED_FILES to result.failedFiles))
        } catch (e: Exception) {
            Timber.e(e, "Library indexing failed")
            Result.failure()
        }
    }

    companion object {
        /** Output of a finished scan: how many games were new, how many files failed. */
        const val NEW_GAMES = "NEW_GAMES"
        const val FAILED_FILES = "FAILED_FILES"
    }
}
