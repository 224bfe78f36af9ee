// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the library
// indexer. It scans every storage provider, recognises DS and 3DS game files by extension, writes one Game
// row per file (a file already indexed keeps its row, favourite and play time), copies BIOS files it meets
// into the system folder, and drops the rows of files that are gone. It tells how many games were new and
// how many files could not be indexed.
package com.swordfish.lemuroid.lib.library

import com.swordfish.lemuroid.lib.bios.BiosManager
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.library.metadata.GameMetadataProvider
import com.swordfish.lemuroid.lib.storage.StorageFile
import com.swordfish.lemuroid.lib.storage.StorageProvider
import com.swordfish.lemuroid.lib.storage.StorageProviderRegistry
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.InputStream

class LemuroidLibrary(
    private val db: RetrogradeDatabase,
    private val storageProviderRegistry: StorageProviderRegistry,
    private val metadataProvider: GameMetadataProvider,
    private val biosManager: BiosManager,
) {
    /** Indexes every provider's files; tells how many games were new and how many files failed. */
    suspend fun indexLibrary(): IndexResult = withContext(Dispatchers.IO) {
        val startedAt = System.currentTimeMillis()
        var newGames = 0
        var failedFiles = 0
        storageProviderRegistry.providers.forEach { provider ->
            provider.listFiles().forEach { file ->
                try {
                    if (indexFile(provider, file, startedAt)) newGames++
                } catch (e: Exception) {
                    failedFiles++
                    Timber.e(e, "Cannot index ${file.uri}")
                }
            }
        }
        val removed = db.gameDao().deleteNotIndexedSince(startedAt)
        Timber.i("Library indexed, $removed games removed")
        IndexResult(newGames, failedFiles)
    }

    /** Opens the game's file through the provider that listed it; null when it is gone or unreadable. */
    fun openGameFile(game: Game): InputStream? {
        val uri = Uri.parse(game.fileUri)
        return storageProviderRegistry.getProvider(uri)?.openInputStream(uri)
    }

    /** True when the file is a game the library did not hold yet. */
    private fun indexFile(provider: StorageProvider, file: StorageFile, indexedAt: Long): Boolean {
        if (biosManager.isBios(file)) {
            provider.openInputStream(file.uri)?.use { biosManager.addBios(file, it) }
            return false
        }
        val system = SystemID.fromFileName(file.name) ?: return false
        val dao = db.gameDao()
        val existing = dao.selectByFileUri(file.uri.toString())
        if (existing != null) {
            dao.updateLastIndexed(existing.id, indexedAt)
            return false
        }
        val metadata = metadataProvider.retrieveMetadata(file)
        val game = Game(
            0,
            file.name,
            file.uri.toString(),
            metadata?.title ?: file.nameWithoutExtension,
            system.dbname,
            metadata?.coverFrontUrl,
            indexedAt,
            null,
            false,
        )
        dao.insert(game)
        return true
    }
}

class IndexResult(val newGames: Int, val failedFiles: Int)
