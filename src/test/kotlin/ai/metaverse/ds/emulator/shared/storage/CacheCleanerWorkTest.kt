package ai.metaverse.ds.emulator.shared.storage

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.preferences.SettingsManager
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Files made in the cache folder past its size: the oldest go until the rest fits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheCleanerWorkTest {
    @Test
    fun trimsTheCacheFolderToItsSize() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = SharedPreferencesHelper.getSharedPreferences(context)
        preferences.edit().putString(SettingsManager.KEY_MAX_CACHE_SIZE, "2500").commit()
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val files = (1..4).map { i ->
            File(context.cacheDir, "part$i.bin").apply { writeBytes(ByteArray(1000)); setLastModified(i * 1_000_000L) }
        }
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                CacheCleanerWork(SettingsManager(appContext, preferences), appContext, workerParameters)
        }
        val worker = TestListenableWorkerBuilder<CacheCleanerWork>(context).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertEquals(listOf(false, false, true, true), files.map { it.exists() })
    }
}
