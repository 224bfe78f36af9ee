/*
 * Loads a game's front cover from coverFrontUrl into an ImageView with Glide, showing a
 * placeholder chosen by system id until the image arrives, then center-cropping it and rounding
 * its corners.
 */
package app.image

import ai.metaverse.ds.emulator.R
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.swordfish.lemuroid.lib.library.SystemID
import com.swordfish.lemuroid.lib.library.db.entity.Game
import coil.ImageLoader
import coil.disk.DiskCache
import coil.transform.Transformation

class GameImageLoader(applicationContext: Context) {

    private val loader = ImageLoader.Builder(applicationContext)
        .crossfade(true)
        .diskCache {
            DiskCache.Builder()
                .directory(applicationContext.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.02)
                .build()
        }
        .build()

    companion object

    fun clearImage(imageView: ImageView) {}

    fun loadGameImage(
        game: Game,
        imageView: ImageView?,
        round: Transformation,
    ) {
        // A null view ends the call before any Glide request is built.
        if (imageView == null) return
        // NDS games get their own placeholder drawable; every other system id gets the generic
        // cover art.
        val imageID = if (game.systemId == SystemID.NDS.dbname) R.drawable.default_nds_cover_art else R.drawable.default_cover_art
        // Glide's memory and disk caches are both bypassed, so each call loads the URL again;
        // thumbnail(0.5f) lets a half-size copy show first.
        Glide.with(imageView.context)
            .load(game.coverFrontUrl)
            .placeholder(imageID)
            .thumbnail(0.5f)
            .centerCrop()
            .apply(RequestOptions().transform(RoundedCorners(20)))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
