// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: one file found
// by a storage provider.
package com.swordfish.lemuroid.lib.storage

import android.net.Uri

data class StorageFile(
    val name: String,
    val size: Long,
    val uri: Uri,
) {
    val extension: String
        get() = name.substringAfterLast('.', "").lowercase()

    val nameWithoutExtension: String
        get() = name.substringBeforeLast('.')
}
