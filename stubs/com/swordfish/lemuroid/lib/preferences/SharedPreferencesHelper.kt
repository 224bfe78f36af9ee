// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: where the
// emulator settings live (the app's default shared preferences), and a PreferenceDataStore over them for
// settings screens.
package com.swordfish.lemuroid.lib.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceManager

object SharedPreferencesHelper {
    fun getSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    fun getSharedPreferencesDataStore(context: Context): PreferenceDataStore =
        SharedPreferencesDataStore(getSharedPreferences(context))

    private class SharedPreferencesDataStore(private val prefs: SharedPreferences) : PreferenceDataStore() {
        override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

        override fun putStringSet(key: String, values: MutableSet<String>?) = prefs.edit().putStringSet(key, values).apply()

        override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

        override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

        override fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

        override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

        override fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

        override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)

        override fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

        override fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

        override fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)

        override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    }
}
