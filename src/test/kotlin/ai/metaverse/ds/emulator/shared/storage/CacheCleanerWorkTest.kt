/*
 * Sets the maximum cache size preference to 2500 and fills an emptied cache folder with four
 * 1000-byte files of rising modified times. It then runs CacheCleanerWork through Koin's factory.
 * The four files total 4000 bytes: deleting the two oldest leaves 2000, while deleting one would
 * leave 3000. So part1 and part2 must go, and part3 and part4 must stay.
 */
package ai.metaverse.ds.emulator.shared.storage

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.preferences.SettingsManager
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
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
import java.io.File

/** Files made in the cache folder past its size: the oldest go until the rest fits. The worker is built by Koin's factory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheCleanerWorkTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun trimsTheCacheFolderToItsSize() {
        val context = RuntimeEnvironment.getApplication()
        startAppGraph(context)
        val preferences = SharedPreferencesHelper.getSharedPreferences(context)
        // The size is stored as a string, and commit has written it before the worker runs.
        preferences.edit().putString(SettingsManager.KEY_MAX_CACHE_SIZE, "2500").commit()
        // Emptied first so only these four files count toward the size.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val files = (1..4).map { i ->
            File(context.cacheDir, "part$i.bin").apply { writeBytes(ByteArray(1000)); setLastModified(i * 1_000_000L) }
        }
        val worker = TestListenableWorkerBuilder<CacheCleanerWork>(context).setWorkerFactory(KoinWorkerFactory()).build()

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertEquals(listOf(false, false, true, true), files.map { it.exists() })
    }
}
