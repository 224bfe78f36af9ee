/*
 * Epoxy model for a native ad template row. NativeAdTemplateHolder keeps the inflated view and its
 * tvAd TemplateView. After the base bind, bind passes them to bindNativeAd.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.utils.custom_native_ad.TemplateView
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import nativead.NativeAdModel

abstract class NativeAdTemplateItem :
    NativeAdModel<NativeAdTemplateItem.NativeAdTemplateHolder>() {

    override fun bind(holder: NativeAdTemplateHolder) {
        super.bind(holder)
        // The root and template are filled earlier by bindView, before Epoxy calls bind.
        bindNativeAd(holder.tvAd, holder.rootView)
    }

    class NativeAdTemplateHolder : EpoxyHolder() {
        lateinit var rootView: View
        lateinit var tvAd: TemplateView

        override fun bindView(itemView: View) {
            rootView = itemView
            tvAd = itemView.findViewById(R.id.tvAd)
        }
    }

}
