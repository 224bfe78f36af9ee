// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: a place the
// library scans for game files.
package com.swordfish.lemuroid.lib.storage

import android.net.Uri
import java.io.InputStream

interface StorageProvider {
    /** URI schemes of the files this provider lists. */
    val uriSchemes: List<String>

    /** Every file under the provider's folders, recursively. */
    fun listFiles(): Sequence<StorageFile>

    /** Null when the file is gone or cannot be read. */
    fun openInputStream(uri: Uri): InputStream?
}
