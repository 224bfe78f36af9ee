package ai.metaverse.ds.emulator.shared.library

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.swordfish.lemuroid.lib.library.LemuroidLibrary
import scheduling.WorkScheduler
import timber.log.Timber

/**
 * Scans the game folders into the library database, then asks for the cores the indexed systems
 * need. A failed scan is logged and not retried; the next trigger scans again.
 */
class LibraryIndexWork(
    context: Context,
    private val lemuroidLibrary: LemuroidLibrary,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            lemuroidLibrary.indexLibrary()
            WorkScheduler.scheduleCoreUpdate(applicationContext)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Library indexing failed")
            Result.failure()
        }
    }
}
