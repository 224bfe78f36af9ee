package app.game

import com.swordfish.lemuroid.lib.core.CoresSelection

/**
 * The core chosen for each system, beside the game library it serves. Nothing reads through it yet.
 */
class CoreSelectionRepository(
    val coresSelection: CoresSelection,
    val gameLibraryRepository: GameLibraryRepository,
)
