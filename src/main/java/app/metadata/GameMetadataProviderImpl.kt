/*
 * Builds indexing metadata from the file name alone; when LocalMetadataSource returns no title, as
 * for a file named "(USA).nds", retrieveMetadata returns null rather than metadata with an empty
 * title.
 */
package app.metadata

import app.metadata.local.LocalMetadataSource
import com.swordfish.lemuroid.lib.library.metadata.GameMetadata
import com.swordfish.lemuroid.lib.library.metadata.GameMetadataProvider
import com.swordfish.lemuroid.lib.storage.StorageFile

/**
 * Metadata for indexing comes from LocalMetadataSource only, so games get a title and no cover.
 */
class GameMetadataProviderImpl(private val localMetadataSource: LocalMetadataSource) : GameMetadataProvider {
    override fun retrieveMetadata(file: StorageFile): GameMetadata? =
        localMetadataSource.titleFor(file.name)?.let { GameMetadata(title = it, coverFrontUrl = null) }
}
