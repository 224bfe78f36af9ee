/*
 * Epoxy model for a native ad row. Its holder looks up the tvAd TemplateView once per view. Each
 * bind then passes that template and the row root to bindNativeAd.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.utils.custom_native_ad.TemplateView
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import nativead.NativeAdModel

abstract class NativeAdItem : NativeAdModel<NativeAdItem.NativeAdHolder>() {

    override fun bind(holder: NativeAdHolder) {
        super.bind(holder)
        // This relies on bindView having already filled rootView and tvAd for this holder.
        bindNativeAd(holder.tvAd, holder.rootView)
    }

    class NativeAdHolder : EpoxyHolder() {
        lateinit var rootView: View
        lateinit var tvAd: TemplateView

        override fun bindView(itemView: View) {
            rootView = itemView
            tvAd = itemView.findViewById(R.id.tvAd)
        }
    }

}
