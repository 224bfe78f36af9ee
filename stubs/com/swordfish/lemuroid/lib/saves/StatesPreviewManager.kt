// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the screenshot
// kept beside each save-state slot, as PNG files under DirectoriesManager.getStatesPreviewDirectory().
package com.swordfish.lemuroid.lib.saves

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.swordfish.lemuroid.lib.library.db.entity.Game
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import java.io.ByteArrayOutputStream
import java.io.File

class StatesPreviewManager(private val directoriesManager: DirectoriesManager) {
    fun getPreviewForSlot(game: Game, index: Int): Bitmap? =
        previewFile(game, index).takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.absolutePath) }

    fun setPreviewForSlot(game: Game, bitmap: Bitmap, index: Int) {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        writeAtomically(previewFile(game, index), bytes)
    }

    private fun previewFile(game: Game, index: Int) =
        File(directoriesManager.getStatesPreviewDirectory(), "${game.fileName.substringBeforeLast('.')}.slot${index + 1}.png")
}
