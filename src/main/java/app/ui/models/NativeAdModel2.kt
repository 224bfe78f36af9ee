/*
 * Supplies the grid ad cell's layout and a new holder per view.
 */
package app.ui.models

import ai.metaverse.ds.emulator.R
import android.view.ViewParent

/**
 * The grid cell of a native ad (layout_native_ad_grid_view), as Epoxy would generate it from
 * NativeAdTemplateItem.
 */
class NativeAdModel2 : NativeAdTemplateItem() {
    override fun getDefaultLayout(): Int = R.layout.layout_native_ad_grid_view

    override fun createNewHolder(parent: ViewParent): NativeAdTemplateHolder = NativeAdTemplateHolder()

    /**
     * Epoxy matches models across diffs by id, so each ad cell needs its own string.
     */
    fun setStringId(id: String) {
        id(id)
    }
}
