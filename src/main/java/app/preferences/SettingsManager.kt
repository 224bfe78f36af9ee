/*
 * Reads each setting from preferences on every property access, so a change shows on the next read
 * without any listener.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The emulator settings the background jobs read, from the emulator's shared preferences.
 */
class SettingsManager(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
) {
    /** Whether saves are synced in the background; off unless the user turns it on. */
    val syncSaves: Boolean
        get() = sharedPreferences.getBoolean(KEY_SYNC_SAVES, false)

    /** Most bytes the app's cache folder may hold before CacheCleanerWork trims it. */
    val cacheSizeBytes: Long
        get() = sharedPreferences.getString(KEY_MAX_CACHE_SIZE, null)?.toLongOrNull() ?: DEFAULT_CACHE_SIZE_BYTES

    companion object {
        const val KEY_SYNC_SAVES = "pref_key_save_sync_auto"
        const val KEY_MAX_CACHE_SIZE = "pref_key_max_cache_size"
        /**
         * 256 × 1024 × 1024 = 268,435,456 bytes; used when the stored text is missing or not a
         * whole number, e.g. "1.5".
         */
        private const val DEFAULT_CACHE_SIZE_BYTES = 256L * 1024 * 1024
    }
}
