/*
 * A background coroutine worker that watches two unique one-time jobs named in WorkScheduler.
 * After a 30-second pause, doWork asks WorkManager for each job's status. If either job is still
 * running or queued, it cancels every job WorkManager holds for the app, not only those two.
 */
package ai.metaverse.ds.emulator.shared.library

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import logging.Logs
import scheduling.WorkScheduler

class CancelAllWork(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    // Waits 30 seconds, then cancels all work if the core update or library index work is still pending.
    override suspend fun doWork(): Result {
        Logs.tag("CancelAllWork").log("doWork")
        delay(30000)

        val hasWork = hasActiveUniqueWork(WorkScheduler.CORE_UPDATE_ONCE_WORK_NAME, WorkScheduler.LIBRARY_INDEX_ONCE_WORK_NAME)
        if (hasWork) {
            WorkManager.getInstance(applicationContext).cancelAllWork()
            Logs.tag(CancelAllWork::class.java.simpleName).log("clear all work")
        } else {
            Logs.tag(CancelAllWork::class.java.simpleName).log("all the workers have done")
        }
        return Result.success()
    }

    fun hasActiveWork(workInfos: List<WorkInfo>): Boolean {
        // A unique name can map to several WorkInfos, and one RUNNING or ENQUEUED entry is enough.
        // BLOCKED and finished states count as inactive.
        return workInfos.map { it.state }.any { state -> state in listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED) }
    }

    fun isUniqueWorkActive(workName: String): Boolean {
        // get() waits on WorkManager's future until the job list is ready.
        val workInfos = WorkManager.getInstance(applicationContext).getWorkInfosForUniqueWork(workName).get()
        return hasActiveWork(workInfos)
    }

    fun hasActiveUniqueWork(vararg workNames: String): Boolean {
        return workNames.map { name -> isUniqueWorkActive(name) }.any { active -> active }
    }
}
