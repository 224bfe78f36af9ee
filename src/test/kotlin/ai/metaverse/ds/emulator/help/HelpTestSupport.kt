package ai.metaverse.ds.emulator.help

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run the posted work and timers of the screen under test. */
internal fun idle() {
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}

/**
 * App.onCreate starts Koin and WorkManager, which a process does once; Robolectric creates an App
 * for every test in one process, so each test lets both go when it ends.
 */
internal fun releaseApp() {
    stopKoin()
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}
