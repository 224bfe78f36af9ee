// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: game files on
// the file system, in the app's own games folder (DirectoriesManager.getInternalRomsDirectory()).
package com.swordfish.lemuroid.lib.storage.local

import android.content.Context
import android.net.Uri
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import com.swordfish.lemuroid.lib.storage.StorageFile
import com.swordfish.lemuroid.lib.storage.StorageProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class LocalStorageProvider(
    private val context: Context,
    private val directoriesManager: DirectoriesManager,
) : StorageProvider {
    override val uriSchemes = listOf("file")

    override fun listFiles(): Sequence<StorageFile> =
        directoriesManager.getInternalRomsDirectory()
            .walkTopDown()
            .filter { it.isFile }
            .map { StorageFile(it.name, it.length(), Uri.fromFile(it)) }

    override fun openInputStream(uri: Uri): InputStream? {
        val file = uri.path?.let { File(it) } ?: return null
        return if (file.isFile && file.canRead()) FileInputStream(file) else null
    }
}
