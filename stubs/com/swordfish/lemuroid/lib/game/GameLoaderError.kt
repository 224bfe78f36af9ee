// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: why a game
// could not be loaded (GameLoaderException.error).
package com.swordfish.lemuroid.lib.game

enum class GameLoaderError {
    /** The system has no core. */
    LOAD_CORE,

    /** The game file is gone or unreadable. */
    LOAD_GAME,

    /** The saves or states could not be read. */
    SAVES,

    GENERIC,
}
