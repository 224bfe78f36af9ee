package app.library

import android.app.Application
import app.game.CoreSelectionRepository
import app.shortcut.ShortcutHelper
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase

/**
 * The library's database with the core selection and the launcher shortcuts of its games, as the
 * app's graph holds them. Nothing reads through it yet.
 */
class LibraryManager(
    val application: Application,
    val database: RetrogradeDatabase,
    val isDebug: Boolean,
    val coreSelectionRepository: CoreSelectionRepository,
    val shortcutHelper: ShortcutHelper,
)
