// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: where indexing
// gets a game's title and cover; the app implements it.
package com.swordfish.lemuroid.lib.library.metadata

import com.swordfish.lemuroid.lib.storage.StorageFile

interface GameMetadataProvider {
    /** Null when nothing is known about the file; indexing then names the game after the file. */
    fun retrieveMetadata(file: StorageFile): GameMetadata?
}

data class GameMetadata(
    val title: String?,
    val coverFrontUrl: String?,
)
