package app.download

import android.content.Context
import app.common.getAppPreferences

/**
 * Keeps one remote-config value in the app's preferences under the given key.
 */
class ConfigKeyStore(private val context: Context, private val key: String) {
    fun save(value: String) {
        context.getAppPreferences().edit().putString(key, value).apply()
    }
}
