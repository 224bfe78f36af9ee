/*
 * Merges the WorkManager states of the two unique library jobs into one LiveData of one-shot
 * Events. Both sources feed one MediatorLiveData through the same lambda. The lambda rereads both
 * sources' current lists, so a change in either job recomputes the combined flag.
 */
package premium

import ai.metaverse.ds.base_lib.utils.Event
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import scheduling.WorkScheduler

/**
 * Whether the library jobs (indexing and core update) are running, as events for the home screen:
 * true while either job is enqueued or running, false once both have finished.
 */
class PremiumEventSource(private val appContext: Context) {

    fun premiumEvents(): LiveData<Event<Boolean>> {
        val workManager = WorkManager.getInstance(appContext)
        val indexWork = workManager.getWorkInfosForUniqueWorkLiveData(WorkScheduler.LIBRARY_INDEX_ONCE_WORK_NAME)
        val coreWork = workManager.getWorkInfosForUniqueWorkLiveData(WorkScheduler.CORE_UPDATE_ONCE_WORK_NAME)
        return MediatorLiveData<Event<Boolean>>().apply {
            // The lambda ignores its argument and reads both values so the result covers both
            // jobs; for example, index SUCCEEDED and core RUNNING gives Event(true).
            val update = { _: List<WorkInfo>? ->
                value = Event(isRunning(indexWork.value) || isRunning(coreWork.value))
            }
            addSource(indexWork, update)
            addSource(coreWork, update)
        }
    }

    /**
     * A null list (no value yet) or an empty one (job never enqueued) counts as not running.
     */
    private fun isRunning(workInfos: List<WorkInfo>?): Boolean =
        workInfos.orEmpty().any { !it.state.isFinished }
}
