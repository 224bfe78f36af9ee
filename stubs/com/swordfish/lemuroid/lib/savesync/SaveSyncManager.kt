// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: syncing saves
// and states with a remote store; the app implements it.
package com.swordfish.lemuroid.lib.savesync

interface SaveSyncManager {
    fun isSupported(): Boolean

    fun isConfigured(): Boolean

    suspend fun sync()
}
