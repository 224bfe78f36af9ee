/*
 * Declares typed get and put pairs over one SharedPreferences and implements them on a private
 * file named after the package. Every put opens its own editor and applies it alone, so several
 * values set in a row are separate writes, not one transaction.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store: screens read and write their small settings (theme, counters, dates)
 * through it.
 */
interface AppPreferenceStore {
    val sharedPreferences: SharedPreferences

    fun getString(key: String, defValue: String): String
    fun putString(key: String, value: String)
    fun getInt(key: String, defValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getLong(key: String, defValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
}

/**
 * Backed by the app's private preferences file, the one app.common.getAppPreferences opens. Writes are applied
 * asynchronously; a read right after sees the new value.
 */
class AppPreferenceStoreImpl(context: Context) : AppPreferenceStore {
    override val sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /**
     * The platform getString returns a nullable String, hence the elvis; with a non-null default
     * the result is never null.
     */
    override fun getString(key: String, defValue: String): String = sharedPreferences.getString(key, defValue) ?: defValue
    override fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
    /**
     * A key stored under another type makes the platform getters throw ClassCastException instead
     * of returning the default.
     */
    override fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)
    override fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    override fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)
    override fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()
    override fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)
    override fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
}
