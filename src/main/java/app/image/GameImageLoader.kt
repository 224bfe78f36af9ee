package app.image

import ai.metaverse.ds.emulator.R
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.entity.Game
import d8.j_2
import g7.b_2
import i8.d0
import r8.h_2
import s6.e_2

/**
 * The NDS default cover art is chosen only by comparing the game's system id with SystemID.NDS.
 */
class GameImageLoader(applicationContext: Context) {

    private val loader = e_2.a_2(applicationContext)
        .d(true)
        .e {
            v6.a_2.a_3()
                .c(applicationContext.cacheDir.resolve("image_cache"))
                .d(0.02)
                .a()
        }
        .b()

    companion object

    fun clearImage(imageView: ImageView) {}

    fun loadGameImage(
        game: Game,
        imageView: ImageView?,
        round: b_2,
    ) {
        // A missing view means there is nothing to load into, so the call is a no-op.
        if (imageView == null) return
        // NDS games get their own placeholder, and every other system shares the default one.
        val imageID = if (game.j() == SystemID.NDS.b()) R.drawable.default_nds_cover_art else R.drawable.default_cover_art
        Glide.with(imageView.context)
            .p(game.c())
            .W(imageID)
            .F0(0.5f)
            .g()
            .a(h_2().f0(d0(20)))
            .e0(true)
            .f(j_2.b)
            .v0(imageView)
    }
}
