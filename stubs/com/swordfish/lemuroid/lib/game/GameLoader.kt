// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: loads a game of
// the library for the emulator. load() emits LoadingCore, LoadingGame, LoadingSaves and then Ready, whose
// gameData (also a()) carries the GameData; a missing or unreadable file ends the flow in
// GameLoaderException(LOAD_GAME).
// A successful load stamps the game's lastPlayedAt in the database (the Game given is left as it is: the
// library screens' models hold it).
package com.swordfish.lemuroid.lib.game

import android.content.Context
import com.swordfish.lemuroid.lib.bios.BiosManager
import com.swordfish.lemuroid.lib.core.CoreVariablesManager
import com.swordfish.lemuroid.lib.library.LemuroidLibrary
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.saves.SavesCoherencyEngine
import com.swordfish.lemuroid.lib.saves.SavesManager
import com.swordfish.lemuroid.lib.saves.StatesManager
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException

class GameLoader(
    private val gameLibrary: LemuroidLibrary,
    private val statesManager: StatesManager,
    private val savesManager: SavesManager,
    private val coreVariablesManager: CoreVariablesManager,
    private val database: RetrogradeDatabase,
    private val savesCoherencyEngine: SavesCoherencyEngine,
    private val directoriesManager: DirectoriesManager,
    private val biosManager: BiosManager,
) {
    sealed class LoadingState {
        object LoadingCore : LoadingState()

        object LoadingGame : LoadingState()

        object LoadingSaves : LoadingState()

        class Ready(val gameData: GameData) : LoadingState()
    }

    /**
     * Loads [game] with the core [coreName]; with [loadSave] the save RAM and the auto-save state come
     * along (the state only when SavesCoherencyEngine keeps it).
     */
    fun load(appContext: Context, game: Game, coreName: String, loadSave: Boolean): Flow<LoadingState> = flow {
        emit(LoadingState.LoadingCore)
        if (SystemID.fromDbName(game.systemId) == null || coreName.isEmpty()) {
            throw GameLoaderException(GameLoaderError.LOAD_CORE)
        }

        emit(LoadingState.LoadingGame)
        val header = try {
            gameLibrary.openGameFile(game)?.use { input -> readHeader(input) }
        } catch (e: IOException) {
            throw GameLoaderException(GameLoaderError.LOAD_GAME, e)
        } ?: throw GameLoaderException(GameLoaderError.LOAD_GAME)
        if (header.isEmpty()) throw GameLoaderException(GameLoaderError.LOAD_GAME)

        emit(LoadingState.LoadingSaves)
        val (saveRAM, quickSave) = try {
            if (loadSave) {
                val state = if (savesCoherencyEngine.shouldDiscardAutoSaveState(game)) null else statesManager.getAutoSave(game)
                savesManager.getSaveRAM(game) to state
            } else {
                null to null
            }
        } catch (e: IOException) {
            throw GameLoaderException(GameLoaderError.SAVES, e)
        }

        val gameData = GameData(
            game = game,
            gameFileUri = game.fileUri,
            coreVariables = coreVariablesManager.getOptionsForCore(coreName),
            saveRAMData = saveRAM,
            quickSaveData = quickSave,
            systemDirectory = directoriesManager.getSystemDirectory(),
            savesDirectory = directoriesManager.getSavesDirectory(),
        )
        database.gameDao().updateLastPlayed(game.id, System.currentTimeMillis())
        emit(LoadingState.Ready(gameData))
    }.flowOn(Dispatchers.IO)

    private fun readHeader(input: java.io.InputStream): ByteArray {
        val buffer = ByteArray(HEADER_SIZE)
        var read = 0
        while (read < HEADER_SIZE) {
            val count = input.read(buffer, read, HEADER_SIZE - read)
            if (count < 0) break
            read += count
        }
        return buffer.copyOf(read)
    }

    companion object {
        /** DS and 3DS cartridge headers both fit in 512 bytes. */
        private const val HEADER_SIZE = 0x200
    }
}
