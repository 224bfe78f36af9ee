package app.core

import android.content.Context
import com.swordfish.lemuroid.lib.core.CoreUpdater
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Downloads each missing core as a zip from "cores/<name>.zip" under the Retrofit base URL and
 * unpacks its first file into the cores folder. A core already there is not fetched again. Each
 * core is written to a temporary file first, so a broken download never leaves a partial core.
 */
class CoreUpdaterImpl(
    private val directoriesManager: DirectoriesManager,
    retrofit: Retrofit,
) : CoreUpdater {

    private val api = retrofit.create(CoreUpdaterApi::class.java)

    override suspend fun downloadCores(context: Context, coreNames: List<String>) {
        val coresDir = directoriesManager.getCoresDirectory()
        coreNames.forEach { coreName ->
            val target = File(coresDir, "$coreName.so")
            if (target.isFile) return@forEach
            Timber.i("Downloading core $coreName")
            val response = api.downloadZippedCore("cores/$coreName.zip")
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw IOException("Core $coreName: HTTP ${response.code()}")
            }
            withContext(Dispatchers.IO) {
                body.use { unzipFirstFile(it, target) }
            }
        }
    }

    private fun unzipFirstFile(zip: ZipInputStream, target: File) {
        var entry = zip.nextEntry
        while (entry != null && entry.isDirectory) entry = zip.nextEntry
        if (entry == null) throw IOException("Empty core archive for ${target.name}")
        val temp = File(target.parentFile, "${target.name}.tmp")
        temp.outputStream().use { zip.copyTo(it) }
        if (!temp.renameTo(target)) {
            temp.delete()
            throw IOException("Cannot write ${target.absolutePath}")
        }
    }

    interface CoreUpdaterApi {
        @GET
        @Streaming
        suspend fun downloadZippedCore(@Url url: String): Response<ZipInputStream>
    }
}
