/*
 * A FrameLayout that inflates one of two native ad templates into itself at construction and keeps
 * its ad view and three asset views. setNativeAd fills those views, registers them with the
 * NativeAdView, hands over the ad and only then makes itself visible.
 */
package ai.metaverse.ds.emulator.utils.custom_native_ad

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.GntSmallTemplateViewBinding
import ai.metaverse.ds.emulator.databinding.GntSquareTemplateViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Holds one native ad in the template named by `app:gnt_template_type` (gnt_small_template_view by
 * default, or gnt_square_template_view). It stays hidden until an ad is set.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val nativeAdView: NativeAdView
    private val primary: TextView
    private val body: TextView
    private val cta: Button

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TemplateView)
        val templateType = typedArray.getResourceId(
            R.styleable.TemplateView_gnt_template_type,
            R.layout.gnt_small_template_view
        )
        typedArray.recycle()

        val inflater = LayoutInflater.from(context)
        // Any resource other than the square layout, including an unknown one, gets the small
        // template.
        if (templateType == R.layout.gnt_square_template_view) {
            val binding = GntSquareTemplateViewBinding.inflate(inflater, this)
            nativeAdView = binding.nativeAdView
            primary = binding.primary
            body = binding.body
            cta = binding.cta
        } else {
            val binding = GntSmallTemplateViewBinding.inflate(inflater, this)
            nativeAdView = binding.nativeAdView
            primary = binding.primary
            body = binding.body
            cta = binding.cta
        }
        visibility = GONE
    }

    fun setNativeAd(nativeAd: NativeAd) {
        primary.text = nativeAd.headline
        body.text = nativeAd.body
        cta.text = nativeAd.callToAction
        // The asset views are registered before setNativeAd, so the ad view knows which view shows
        // which asset when the ad is attached.
        nativeAdView.headlineView = primary
        nativeAdView.bodyView = body
        nativeAdView.callToActionView = cta
        nativeAdView.setNativeAd(nativeAd)
        // The view has been GONE since init and turns visible only here.
        visibility = VISIBLE
    }
}
