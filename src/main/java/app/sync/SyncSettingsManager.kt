package app.sync

import android.content.Context
import app.input.InputBindingStore
import app.preferences.SettingsManager

/**
 * The settings and input bindings that save sync carries, as the app's graph holds them. Nothing
 * reads through it yet.
 */
class SyncSettingsManager(
    val context: Context,
    val settingsManager: SettingsManager,
    val inputBindingStore: InputBindingStore,
)
