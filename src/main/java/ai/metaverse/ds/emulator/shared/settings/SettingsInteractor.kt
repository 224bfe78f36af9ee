/*
 * Groups two settings actions that work through other components. Resetting touches shared
 * preferences, the cores directory and the scheduler. Changing the folder hands off to the picker
 * activity, which schedules its own indexing.
 */
package ai.metaverse.ds.emulator.shared.settings

import android.content.Context
import android.content.Intent
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import scheduling.WorkScheduler

/**
 * Settings actions shared by the screens.
 */
class SettingsInteractor(
    private val appContext: Context,
    private val directoryManager: DirectoriesManager,
) {
    /**
     * Clears every emulator setting (core selection and options included) and the downloaded
     * cores, then indexes the library again, which fetches the cores of the default selection.
     * Games, saves and states are kept.
     */
    fun resetSettings() {
        SharedPreferencesHelper.getSharedPreferences(appContext).edit().clear().apply()
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted; the cores directory itself always stays.
        directoryManager.getCoresDirectory().listFiles()?.forEach { it.deleteRecursively() }
        WorkScheduler.scheduleLibraryIndex(appContext)
    }

    /**
     * Lets the user pick another games folder (StorageFrameworkPickerLauncher); the library then
     * follows the new folder.
     */
    fun changeLocalStorageFolder() {
        // FLAG_ACTIVITY_NEW_TASK is needed because appContext is not an activity context.
        appContext.startActivity(
            Intent(appContext, StorageFrameworkPickerLauncher::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
