/*
 * Exposes the library index job's WorkManager state as two derived LiveData views, both mapped
 * from one shared source that lives as long as the repository.
 */
package repository

import ai.metaverse.ds.base_lib.utils.Event
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import scheduling.WorkScheduler

/**
 * The state behind the settings screen: the library index job, which a reset of the settings
 * starts again.
 */
class SettingsRepository(context: Context) {
    /**
     * Every entry in the unique-work list counts, so any SUCCEEDED entry makes eventLiveData true
     * even while a newer run is still queued.
     */
    private val indexWork: LiveData<List<WorkInfo>> =
        WorkManager.getInstance(context.applicationContext)
            .getWorkInfosForUniqueWorkLiveData(WorkScheduler.LIBRARY_INDEX_ONCE_WORK_NAME)

    /** An event for each change of the library index job: true once it has succeeded. */
    fun eventLiveData(): LiveData<Event<Boolean>> =
        indexWork.map { infos -> Event(infos.any { it.state == WorkInfo.State.SUCCEEDED }) }

    /** True while the library index job is queued or running. */
    fun flagLiveData(): LiveData<Boolean> =
        indexWork.map { infos -> infos.any { !it.state.isFinished } }
}
