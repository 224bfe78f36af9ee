/*
 * fromBundle never reads its bundle; each call returns a fresh Games3DsFragmentArgs, so any extras
 * passed are ignored.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The safe-args class of the 3DS games page. The page takes no argument.
 */
class Games3DsFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Games3DsFragmentArgs = Games3DsFragmentArgs()
    }
}
