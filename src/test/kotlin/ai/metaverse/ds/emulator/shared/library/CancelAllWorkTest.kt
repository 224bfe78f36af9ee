/*
 * Sets up a synchronous test WorkManager whose workers come from Koin. It enqueues a core update
 * that cannot run for a day, then calls CancelAllWork directly and checks the update ended up
 * cancelled. startAppGraph must come before either KoinWorkerFactory is used. The test WorkManager
 * must be initialized before WorkManager.getInstance is called.
 */
package ai.metaverse.ds.emulator.shared.library

import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.test.runTest
import ai.metaverse.ds.emulator.shared.startAppGraph
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import scheduling.WorkScheduler
import java.util.concurrent.TimeUnit

/** A core update still pending after CancelAllWork's wait (on virtual time here) is cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelAllWorkTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun cancelsStuckWork() {
        val context = RuntimeEnvironment.getApplication()
        startAppGraph(context)
        // SynchronousExecutor applies enqueues and state changes on the calling thread, so
        // result.get() and getWorkInfoById see them at once.
        val configuration = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor())
            .setWorkerFactory(KoinWorkerFactory()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, configuration)
        val workManager = WorkManager.getInstance(context)
        // The one-day delay keeps the work ENQUEUED, because the test driver does not run delayed
        // work until its delay is met.
        val stuck = OneTimeWorkRequestBuilder<CoreUpdateWork>().setInitialDelay(1, TimeUnit.DAYS).build()
        // Enqueued under the scheduler's core-update unique name; KEEP leaves in place any
        // existing work of that name.
        workManager.enqueueUniqueWork(WorkScheduler.CORE_UPDATE_ONCE_WORK_NAME, ExistingWorkPolicy.KEEP, stuck).result.get()
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(stuck.id).get().state)
        val worker = TestListenableWorkerBuilder<CancelAllWork>(context).setWorkerFactory(KoinWorkerFactory()).build()

        // doWork is called directly, not through WorkManager, and must return success.
        runTest { assertEquals(ListenableWorker.Result.success(), worker.doWork()) }
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(stuck.id).get().state)
    }
}
