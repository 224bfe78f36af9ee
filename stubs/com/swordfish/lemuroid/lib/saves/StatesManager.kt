// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: save states
// (the auto-save state the game screen writes on leaving, and the numbered slots of the in-game menu), as
// files under DirectoriesManager.getStatesDirectory().
package com.swordfish.lemuroid.lib.saves

import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import java.io.File

class StatesManager(private val directoriesManager: DirectoriesManager) {
    fun getAutoSave(game: Game): ByteArray? = read(autoSaveFile(game))

    fun setAutoSave(game: Game, data: ByteArray) = writeAtomically(autoSaveFile(game), data)

    /** Time the auto-save state was last written, 0 when there is none. */
    fun getAutoSaveLastModified(game: Game): Long = autoSaveFile(game).lastModified()

    fun getSlotSave(game: Game, index: Int): ByteArray? = read(slotFile(game, index))

    fun setSlotSave(game: Game, index: Int, data: ByteArray) = writeAtomically(slotFile(game, index), data)

    private fun read(file: File): ByteArray? = file.takeIf { it.isFile }?.readBytes()

    private fun autoSaveFile(game: Game) = File(directoriesManager.getStatesDirectory(), "${baseName(game)}.state")

    private fun slotFile(game: Game, index: Int) = File(directoriesManager.getStatesDirectory(), "${baseName(game)}.state$index")

    private fun baseName(game: Game) = game.fileName.substringBeforeLast('.')
}
