// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: what a loaded
// game needs to start (GameLoader.LoadingState.Ready.gameData).
package com.swordfish.lemuroid.lib.game

import com.swordfish.lemuroid.lib.core.CoreVariable
import com.swordfish.lemuroid.lib.library.db.entity.Game
import java.io.File

class GameData(
    val game: Game,
    /** The game file, as Game.fileUri. */
    val gameFileUri: String,
    val coreVariables: List<CoreVariable>,
    /** Save RAM to restore, null when none or saves were not asked for. */
    val saveRAMData: ByteArray?,
    /** Auto-save state to restore, null when none or saves were not asked for. */
    val quickSaveData: ByteArray?,
    val systemDirectory: File,
    val savesDirectory: File,
)
