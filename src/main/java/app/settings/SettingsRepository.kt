package app.settings

import app.input.InputBindingStore

/**
 * The game-pad settings: the key bindings kept by InputBindingStore.
 */
class SettingsRepository(val inputBindingStore: InputBindingStore)
