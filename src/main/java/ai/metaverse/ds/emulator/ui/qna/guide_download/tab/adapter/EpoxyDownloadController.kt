/*
 * Turns a list of download link types into Epoxy models for a screen with two modes. buildModels
 * adds one header and then the links held in linkGames, and updateLinks swaps that list and
 * schedules a delayed rebuild. In list mode each link with a listIcon becomes a striped row using
 * the list layout, and links without one are left out. In grid mode every link becomes an item
 * whose click runs the shared action, with native ad models added before chosen indexes.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter

import android.graphics.Color
import ads.BillingClientManager
import ads.AdsManager
import app.download.DownloadLinkType
import header.HeaderModelBuilder
import app.ui.models.NativeAdModel
import ai.metaverse.ds.emulator.R
import com.airbnb.epoxy.AsyncEpoxyController
import app.preferences.AppPreferenceStore

/**
 * Builds a header followed by one item per stored DownloadLinkType (all of them by default).
 * Native ads are mixed in only in grid mode (isList false) and only while
 * billingClientManager.isPurchased is false.
 */
class EpoxyDownloadController(
    val isList: Boolean = false,
    val action: () -> Unit = {},
    private val adsManager: AdsManager? = null,
    private val billingClientManager: BillingClientManager,
    private val storage: AppPreferenceStore,
) : AsyncEpoxyController() {

    // Every link type until updateLinks stores another list.
    private var linkGames: List<DownloadLinkType> = DownloadLinkType.values().toList()

    // The header's span size override returns 2 for every position and span count. Its fixed id
    // "Header" keeps it stable across rebuilds.
    private fun addHeader() {
        HeaderModelBuilder().apply {
            id("Header").spanSizeOverride { _, _, _ -> 2 }
        }.also(::add)
    }

    private fun addLinks(list: List<DownloadLinkType>) {
        // First native ad at index 0, the next one three items later, then one every two items.
        var nativeAdCountInShow = 0
        // Index before which the next ad goes; it moves forward only when an ad is actually added.
        var currentPositionShow = 0

        list.forEachIndexed { index, linkGame ->
            if (isList) {
                linkGame.listIcon?.let { icon ->
                    DownloadItemView().apply {
                        ids(index)
                            .link(linkGame)
                            .storage(this@EpoxyDownloadController.storage)
                            .onModelBound { _, holder, position ->
                                if (position % 2 != 0) {
                                    // onModelBound's position is the adapter position, which
                                    // counts the header as 0. So the first link row lands at 1 and
                                    // is dark, the second is light, and so on, even when icon-less
                                    // links were skipped.
                                    holder.root.setBackgroundColor(Color.parseColor("#272626"))
                                } else {
                                    // A recycled odd row's view loses its dark background.
                                    holder.root.setBackgroundColor(Color.TRANSPARENT)
                                }
                            }
                            .layout(R.layout.layout_item_download_list_item)
                    }.also(::add)
                }
            } else {
                // Trace with six links and no purchase: ads go before indexes 0, 3 and 5, giving
                // ad, 0, 1, 2, ad, 3, 4, ad, 5. After a purchase no ad is added at all.
                if (index == currentPositionShow && !billingClientManager.isPurchased()) {
                    if (nativeAdCountInShow < 1){
                        currentPositionShow += 3
                    } else {
                        currentPositionShow += 2
                    }
                    NativeAdModel().apply {
                        // Keyed by the index of the link it comes before, so each ad keeps its id
                        // across rebuilds of the same list.
                        id("nativeAds_$index")
                        billingClientManager(this@EpoxyDownloadController.billingClientManager)
                        adsManager(this@EpoxyDownloadController.adsManager)
                    }.also(::add)
                    nativeAdCountInShow += 1
                }

                DownloadItemView().apply {
                    ids(index)
                        .link(linkGame)
                        .storage(this@EpoxyDownloadController.storage)
                        .action {
                            this@EpoxyDownloadController.action()
                        }
                }.also(::add)
            }
        }
    }

    override fun buildModels() {
        addHeader()
        addLinks(linkGames)
    }

    // Stores the new list and asks for a rebuild 250 ms later. The field is read only when
    // buildModels runs, so whatever list is stored at that moment is the one built.
    fun updateLinks(links: List<DownloadLinkType>) {
        this.linkGames = links
        requestDelayedModelBuild(250)
    }

}
