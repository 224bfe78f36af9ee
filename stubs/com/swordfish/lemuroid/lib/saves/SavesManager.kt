// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the games'
// save RAM (in-game saves), one .srm file per game under DirectoriesManager.getSavesDirectory().
package com.swordfish.lemuroid.lib.saves

import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import java.io.File

class SavesManager(private val directoriesManager: DirectoriesManager) {
    fun getSaveRAM(game: Game): ByteArray? = saveFile(game).takeIf { it.isFile }?.readBytes()

    /** Writes the save RAM; an empty one (a game that saves nothing) leaves the file alone. */
    fun setSaveRAM(game: Game, data: ByteArray) {
        if (data.isEmpty()) return
        writeAtomically(saveFile(game), data)
    }

    /** Time the save RAM was last written, 0 when there is none. */
    fun getSaveRAMLastModified(game: Game): Long = saveFile(game).lastModified()

    private fun saveFile(game: Game) = File(directoriesManager.getSavesDirectory(), "${game.fileName.substringBeforeLast('.')}.srm")
}

internal fun writeAtomically(target: File, data: ByteArray) {
    target.parentFile?.mkdirs()
    val temp = File(target.parentFile, "${target.name}.tmp")
    temp.writeBytes(data)
    if (!temp.renameTo(target)) {
        temp.delete()
        target.writeBytes(data)
    }
}
