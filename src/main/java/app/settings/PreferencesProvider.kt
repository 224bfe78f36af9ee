package app.settings

import android.content.SharedPreferences

/**
 * The emulator's shared preferences (the SharedPreferences single of the Koin graph).
 */
class PreferencesProvider(val sharedPreferences: SharedPreferences)
