// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: keeps save RAM
// and the auto-save state consistent. A save RAM written after the auto-save state (restored or copied in
// by other means) wins, so the older state is not loaded over it.
package com.swordfish.lemuroid.lib.saves

import com.swordfish.lemuroid.lib.library.db.entity.Game

class SavesCoherencyEngine(
    private val savesManager: SavesManager,
    private val statesManager: StatesManager,
) {
    fun shouldDiscardAutoSaveState(game: Game): Boolean {
        val saveRAMTime = savesManager.getSaveRAMLastModified(game)
        val autoSaveTime = statesManager.getAutoSaveLastModified(game)
        return saveRAMTime > 0 && autoSaveTime > 0 && saveRAMTime > autoSaveTime + TOLERANCE_MS
    }

    companion object {
        /** Both are written together when a game closes; allow for that. */
        private const val TOLERANCE_MS = 30_000L
    }
}
