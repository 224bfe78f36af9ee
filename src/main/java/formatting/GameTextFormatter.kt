/*
 * Maps the stored system id to a display name; an id that SystemID.fromDbName does not recognise
 * gives null and is shown as the raw stored id.
 */
package formatting

import ai.metaverse.ds.emulator.R
import android.content.Context
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.entity.Game

/**
 * The subtitle of a game row: the name of its system.
 */
object GameTextFormatter {
    fun format(context: Context, game: Game): String =
        when (SystemID.fromDbName(game.systemId)) {
            SystemID.NDS -> context.getString(R.string.tab_ds)
            SystemID.NINTENDO_3DS -> context.getString(R.string.tab_3ds)
            null -> game.systemId
        }
}
