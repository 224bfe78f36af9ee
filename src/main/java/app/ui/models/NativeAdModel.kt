/*
 * Supplies what Epoxy asks a concrete model for: the layout to inflate and a new NativeAdHolder
 * for each created view.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import android.view.ViewParent

/**
 * The list row of a native ad (layout_native_ad_view), as Epoxy would generate it from NativeAdItem.
 */
class NativeAdModel : NativeAdItem() {
    override fun getDefaultLayout(): Int = R.layout.layout_native_ad_view

    override fun createNewHolder(parent: ViewParent): NativeAdHolder = NativeAdHolder()
}
