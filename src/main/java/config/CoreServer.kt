/*
 * The URL is looked up again on every call, with no caching. Only an absent key falls back to the
 * string resource; any stored value is returned unchanged.
 */
package config

import ai.metaverse.ds.emulator.R
import android.content.Context
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper

/**
 * The server the emulator cores are downloaded from: the base URL of AppModule's Retrofit, under
 * which CoreUpdaterImpl fetches "cores/<name>.zip". A setting: the preference KEY_BASE_URL when set,
 * else the string resource core_server_url, which points at this machine.
 */
object CoreServer {
    const val KEY_BASE_URL = "pref_key_core_server_url"

    fun baseUrl(context: Context): String =
        SharedPreferencesHelper.getSharedPreferences(context).getString(KEY_BASE_URL, null)
            ?: context.getString(R.string.core_server_url)
}
