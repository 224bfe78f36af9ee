/*
 * A coroutine worker that turns the system names stored with the games into a list of cores and
 * hands them to the core updater in a single call. The database read runs on the IO dispatcher,
 * while core selection and the download run in the worker's own context.
 */
package ai.metaverse.ds.emulator.shared.library

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.swordfish.lemuroid.lib.core.CoreUpdater
import com.swordfish.lemuroid.lib.core.CoresSelection
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the selected core of every system that has games in the library. A failed download is
 * logged and not retried; the next trigger tries again.
 */
class CoreUpdateWork(
    private val retrogradeDatabase: RetrogradeDatabase,
    private val coreUpdater: CoreUpdater,
    private val coresSelection: CoresSelection,
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val systems = withContext(Dispatchers.IO) { retrogradeDatabase.gameDao().selectSystems() }
            // System names that SystemID does not recognise are dropped. distinct keeps one entry
            // when two systems share a core, so each core is downloaded only once.
            val cores = systems.mapNotNull { SystemID.fromDbName(it) }
                .map { coresSelection.getCoreForSystem(it) }
                .distinct()
            coreUpdater.downloadCores(applicationContext, cores)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Core update failed")
            Result.failure()
        }
    }
}
