/*
 * A plain Epoxy model with no holder or binding logic; it only names the header layout.
 */
package header

import ai.metaverse.ds.emulator.R
import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** The title row above the download sites (layout_item_download_header). */
class HeaderModelBuilder : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = R.layout.layout_item_download_header
}
