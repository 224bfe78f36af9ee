package ai.metaverse.ds.emulator.shared.library

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.core.CoreUpdaterImpl
import com.swordfish.lemuroid.lib.core.CoresSelection
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.sun.net.httpserver.HttpServer
import config.CoreServer
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** With a DS game in the library, the DS core is fetched as a zip from a local server and lands unpacked in the cores folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreUpdateWorkTest {
    private val core = "core made for this run".toByteArray()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/cores/melonds.zip") { exchange ->
            val zip = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { it.putNextEntry(ZipEntry("melonds_libretro.so")); it.write(core) }
            }.toByteArray()
            exchange.sendResponseHeaders(200, zip.size.toLong())
            exchange.responseBody.use { it.write(zip) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun downloadsTheCoreOfTheLibrarysSystems() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = SharedPreferencesHelper.getSharedPreferences(context)
        preferences.edit().putString(CoreServer.KEY_BASE_URL, "http://127.0.0.1:${server.address.port}/").commit()
        val database = Room.inMemoryDatabaseBuilder(context, RetrogradeDatabase::class.java).allowMainThreadQueries().build()
        database.G().insert(Game(0, "game.nds", "file:///game.nds", "Game", "nds", null, 0L, null, false))
        val directoriesManager = DirectoriesManager(context)
        val retrofit = Retrofit.Builder().baseUrl(CoreServer.baseUrl(context)).addConverterFactory(ZipConverter()).build()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                CoreUpdateWork(database, CoreUpdaterImpl(directoriesManager, retrofit), CoresSelection(preferences), appContext, workerParameters)
        }
        val worker = TestListenableWorkerBuilder<CoreUpdateWork>(context).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertArrayEquals(core, File(directoriesManager.getCoresDirectory(), "melonds.so").readBytes())
    }

    private class ZipConverter : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, ZipInputStream> { ZipInputStream(it.byteStream()) }
    }
}
