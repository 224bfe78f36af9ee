/*
 * LiveData that mirrors one SharedPreferences key: it reads the stored value when it gains an
 * active observer, then listens for changes to that key until it has none. Subclasses supply
 * readValue for the value's type.
 */
package app.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    val key: String,
    private val defaultValue: T,
) : LiveData<T>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        onPreferenceChanged(prefs, key)
    }

    private fun onPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if (key == this@PreferenceLiveData.key)
            value = readValue(this@PreferenceLiveData.key, defaultValue)
    }

    override fun onActive() {
        super.onActive()
        // A null defaultValue skips readValue, so value becomes null.
        value = defaultValue?.let { readValue(key, it) }
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }

    abstract fun readValue(key: String, defValue: T): T
}
