/*
 * Wraps WorkManager's unique-work API for the library index and core update jobs. The two name
 * constants are also the keys that PremiumEventSource and SettingsRepository watch, so changing
 * one here changes which job they see.
 */
package scheduling

import ai.metaverse.ds.emulator.shared.library.CoreUpdateWork
import ai.metaverse.ds.emulator.shared.library.LibraryIndexWork
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Enqueues the once-only library jobs under fixed unique names. A request while the same job is
 * still pending or running is dropped, so repeated triggers never stack.
 */
object WorkScheduler {
    /**
     * Uniqueness is by this exact text, so changing a name separates already enqueued work from
     * new requests.
     */
    const val CORE_UPDATE_ONCE_WORK_NAME = "CORE_UPDATE_ONCE_WORK_NAME"
    const val LIBRARY_INDEX_ONCE_WORK_NAME = "LIBRARY_INDEX_ONCE_WORK_NAME"

    fun scheduleLibraryIndex(context: Context) {
        // KEEP leaves an unfinished job of this name in place and discards the new request; if the
        // existing one has finished, a fresh run is enqueued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            LIBRARY_INDEX_ONCE_WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<LibraryIndexWork>().build(),
        )
    }

    fun scheduleCoreUpdate(context: Context) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            CORE_UPDATE_ONCE_WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<CoreUpdateWork>().build(),
        )
    }
}
