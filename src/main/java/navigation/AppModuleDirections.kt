/*
 * fromBundle never reads the bundle it is given; every call returns a new, empty
 * AppModuleDirections for navigation to read.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The safe-args class of the app_module graph, which GamesFragment reads its (absent) arguments
 * through. It carries no argument.
 */
class AppModuleDirections : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppModuleDirections = AppModuleDirections()
    }
}
