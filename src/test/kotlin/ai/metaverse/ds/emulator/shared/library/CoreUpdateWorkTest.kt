/*
 * Serves a zip holding a single melonds_libretro.so entry from a JDK HttpServer on a free loopback
 * port. The test points the core server preference at it, inserts one nds game, and runs
 * CoreUpdateWork through Koin's factory. It then reads melonds.so from the cores folder, so the
 * worker must save the entry under that name with the exact bytes of core. The server is built
 * with each test instance and stopped, along with Koin, after the test.
 */
package ai.metaverse.ds.emulator.shared.library

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.sun.net.httpserver.HttpServer
import config.CoreServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import ai.metaverse.ds.emulator.shared.startAppGraph
import android.app.Application
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * With a DS game in the library, the worker that Koin's factory builds fetches the DS core as a zip
 * from the core server setting (a local server started here) and unpacks it in the cores folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreUpdateWorkTest {
    /**
     * Arbitrary bytes; the test checks only that they arrive unchanged.
     */
    private val core = "core made for this run".toByteArray()
    /**
     * Port 0 lets the system pick a free port, read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only this path answers, and the zip is built anew for each request.
        createContext("/cores/melonds.zip") { exchange ->
            val zip = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { it.putNextEntry(ZipEntry("melonds_libretro.so")); it.write(core) }
            }.toByteArray()
            // The exact length is sent first; closing the body then ends the exchange.
            exchange.sendResponseHeaders(200, zip.size.toLong())
            exchange.responseBody.use { it.write(zip) }
        }
        start()
    }

    @After
    fun stop() {
        // stop(0) returns without waiting for open exchanges.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun downloadsTheCoreOfTheLibrarysSystems() {
        val context = RuntimeEnvironment.getApplication()
        startAppGraph(context)
        SharedPreferencesHelper.getSharedPreferences(context).edit()
            .putString(CoreServer.KEY_BASE_URL, "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Room rejects queries on the main thread, so the insert runs on Dispatchers.IO, and
        // runBlocking waits for it.
        runBlocking(Dispatchers.IO) {
            koin.get<RetrogradeDatabase>().gameDao().insert(Game(0, "game.nds", "file:///game.nds", "Game", "nds", null, 0L, null, false))
        }
        val worker = TestListenableWorkerBuilder<CoreUpdateWork>(context).setWorkerFactory(KoinWorkerFactory()).build()

        // get() blocks until the worker's future completes.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertArrayEquals(core, File(koin.get<DirectoriesManager>().getCoresDirectory(), "melonds.so").readBytes())
    }
}
