// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the screenshots
// kept beside save states, under DirectoriesManager.getStatesPreviewDirectory(). The app only builds and
// injects it; no caller reads or writes a preview.
package com.swordfish.lemuroid.lib.saves

import com.swordfish.lemuroid.lib.storage.DirectoriesManager

class StatesPreviewManager(private val directoriesManager: DirectoriesManager)
