// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the error a
// game load ends in, [error] its kind.
package com.swordfish.lemuroid.lib.game

class GameLoaderException(
    val error: GameLoaderError,
    cause: Throwable? = null,
) : RuntimeException("Game load failed: $error", cause)
