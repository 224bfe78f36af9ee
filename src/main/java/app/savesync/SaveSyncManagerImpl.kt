/*
 * Answers SaveSyncManager with constants: both checks return false and sync completes immediately
 * without suspending or touching storage.
 */
package app.savesync

import android.content.Context
import com.swordfish.lemuroid.lib.savesync.SaveSyncManager
import com.swordfish.lemuroid.lib.storage.DirectoriesManager

/**
 * This build has no remote store for saves: sync is not supported, never configured, and does
 * nothing.
 */
class SaveSyncManagerImpl(
    private val appContext: Context,
    private val directoriesManager: DirectoriesManager,
) : SaveSyncManager {
    override fun isSupported(): Boolean = false

    override fun isConfigured(): Boolean = false

    override suspend fun sync() {}
}
