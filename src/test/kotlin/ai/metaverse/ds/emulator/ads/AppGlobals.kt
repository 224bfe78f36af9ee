package ai.metaverse.ds.emulator.ads

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * App starts Koin, and WorkManager through Koin, in onCreate: once per process on a device, but the
 * Robolectric tests of one JVM share those statics. Letting both go before a test class and after each test
 * that starts App lets the next App start them again.
 */
fun releaseAppGlobals() {
    stopKoin()
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
