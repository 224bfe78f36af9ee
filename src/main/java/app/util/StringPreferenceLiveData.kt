/*
 * String form of PreferenceLiveData, reading with getString and turning a null result into an
 * empty string.
 */
package app.util

import android.content.SharedPreferences

class StringPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String,
) : PreferenceLiveData<String>(sharedPrefs, key, defValue) {
    override fun readValue(key: String, defValue: String): String {
        return sharedPrefs.getString(key, defValue) ?: ""
    }
}
