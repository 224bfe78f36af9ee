/*
 * Builds styled text for the lock-time and time-out messages, and loads drawables into views
 * through Glide with half-size thumbnails, center cropping and no caching. Both message builders
 * join a description, two spaces, a bold colored pro word, two spaces and a second part. The load
 * helpers report success through a callback and ignore failures.
 */
package app.util

import ai.metaverse.ds.emulator.R
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import android.text.style.ForegroundColorSpan
import coil.transform.RoundedCornersTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A single Coil transform with radius 20 on all four corners, created once and returned by
 * getCornerRadii on every call.
 */
private val CORNER_RADII = RoundedCornersTransformation(20f, 20f, 20f, 20f)

fun getCornerRadii(): RoundedCornersTransformation {
    return CORNER_RADII
}

fun buildLockTimeDescription(context: Context): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val lockTimeToPlayFirstDescription = SpannableString(context.getString(R.string.lock_time_to_play_description_first))
    // The underline starts at the fixed index 49 and runs to the end, so the string resource must
    // be at least 49 characters long in every language or setSpan throws.
    lockTimeToPlayFirstDescription.setSpan(UnderlineSpan(), 49, lockTimeToPlayFirstDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(lockTimeToPlayFirstDescription)
    builder.append(" ")
    builder.append(" ")
    val pro = SpannableString(context.getString(R.string.pro))
    // INCLUSIVE flags make the bold and black spans also cover text inserted at either edge of the
    // pro word.
    pro.setSpan(StyleSpan(Typeface.BOLD), 0, pro.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    pro.setSpan(ForegroundColorSpan(Color.BLACK), 0, pro.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    builder.append(pro)
    builder.append(" ")
    builder.append(" ")
    val lockTimeToPlayLastDescription = SpannableString(context.getString(R.string.lock_time_to_play_description_last))
    lockTimeToPlayLastDescription.setSpan(UnderlineSpan(), 0, lockTimeToPlayLastDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(lockTimeToPlayLastDescription)
    return builder
}

fun View.loadBackground(drawable: Drawable?, onLoadSuccess: () -> Unit = {}) {
    // submit gives Glide no view target, so the listener itself sets the ready drawable as the
    // view's background and then calls onLoadSuccess; returning false leaves Glide's own handling
    // in place.
    Glide.with(context)
        .load(drawable)
        .thumbnail(0.5f)
        .centerCrop()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                this@loadBackground.background = resource
                onLoadSuccess()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed load is ignored: the background stays as it was and onLoadSuccess is
                // not called.
                return false
            }
        })
        .submit()
}

fun ImageView.loadImage(drawable: Drawable?, onLoadSuccess: () -> Unit = {}) {
    // Same request as loadBackground but delivered into this ImageView; the listener runs before
    // Glide puts the drawable into the view, so onLoadSuccess fires just ahead of that.
    Glide.with(context)
        .load(drawable)
        .thumbnail(0.5f)
        .centerCrop()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onLoadSuccess()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
        .into(this)
}

fun buildTimeOutMessage(context: Context): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(context.getString(R.string.lock_time_time_out_description1))
    builder.append(" ")
    builder.append(" ")
    val pro = SpannableString(context.getString(R.string.pro))
    pro.setSpan(StyleSpan(Typeface.BOLD), 0, pro.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    // Unlike the lock-time text, the pro word here takes the red_main color and no part is
    // underlined.
    pro.setSpan(ForegroundColorSpan(context.getColor(R.color.red_main)), 0, pro.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    builder.append(pro)
    builder.append(" ")
    builder.append(" ")
    builder.append(context.getString(R.string.lock_time_time_out_description2))
    return builder
}
