/*
 * Exposes two settings LiveData streams to the settings screen, each read from its own
 * SettingsRepository built with the given Context, and nests a factory so ViewModelProvider can
 * create the view model with that Context.
 */
package ai.metaverse.ds.emulator.ui.settings

import ai.metaverse.ds.base_lib.utils.Event
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.events.EventViewModel
import repository.SettingsRepository

/**
 * View model for DS Emulator settings
 */
class SettingsViewModel(
    context: Context
) : EventViewModel() {
    val eventData: LiveData<Event<Boolean>> = SettingsRepository(context).eventLiveData()
    val flagData: LiveData<Boolean> = SettingsRepository(context).flagLiveData()

    @Suppress("UNCHECKED_CAST")
    class SettingsViewModelFactory(
        private val context: Context
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SettingsViewModel whatever modelClass asks for, which is why the cast is
            // unchecked.
            return SettingsViewModel(context) as T
        }
    }
}
