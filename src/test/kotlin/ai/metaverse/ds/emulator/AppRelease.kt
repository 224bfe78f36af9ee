/*
 * Test-only teardown that resets the process-wide singletons App creates, so the next Robolectric
 * test can start a fresh App.
 */
package ai.metaverse.ds.emulator

import androidx.work.impl.WorkManagerImpl
import app.common.reloadJob
import org.koin.core.context.stopKoin

/**
 * App.onCreate starts Koin and WorkManager, which a process does once; Robolectric creates an App
 * for every test in one process, so each test that runs App lets both go when it ends (@After), and
 * the reload loop that its first screen started.
 */
fun releaseApp() {
    reloadJob?.cancel()
    stopKoin()
    // Clears WorkManagerImpl's static instance fields by reflection, so the next
    // WorkManager.getInstance initialises again instead of returning the old instance.
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}
