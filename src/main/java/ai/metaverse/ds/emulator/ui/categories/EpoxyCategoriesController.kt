/*
 * Builds an asynchronous Epoxy list of system items, with native ads placed among them and footer
 * models at the end. updateListCate stores a new list and asks for a delayed rebuild. buildModels
 * resets the ad threshold, lays out the items when there are any, and then adds a closing footer.
 * Ads are added only when an ads manager was supplied and billing reports no purchase.
 */
package ai.metaverse.ds.emulator.ui.categories

import ai.metaverse.ds.emulator.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.BillingClientManager
import category.CarouselModel
import com.airbnb.epoxy.AsyncEpoxyController
import com.swordfish.lemuroid.lib.library.MetaSystemID
import ads.AdsManager
import app.ui.models.FooterViewModel
import app.ui.models.NativeAdModel2
import systems.MetaSystemItem

class EpoxyCategoriesController(
    private val adsManager: AdsManager? = null,
    private val billingClientManager: BillingClientManager,
    private val onSystemClick: (MetaSystemID) -> Unit,
) : AsyncEpoxyController() {
    private var metaSystemsAdapter: List<MetaSystemItem> = emptyList()
    var isShow: (Boolean) -> Unit = {}
    var isGrid: Boolean = true
    var starPositionNativeAdGrid = 0
    var starPositionNativeAdList = 1
    private fun addCarousel(
        stringId: String,
        headerTitle: Int,
        games: List<MetaSystemItem>
    ) {
        games.forEachIndexed { index, game ->
            CarouselModel().also {
                it.id("isGrid_${game.system.id}")
                it.metaSystemItem(game)
                it.onItemClick {
                    onSystemClick(it!!)
                }
                add(it)
                // A native ad follows every third item
                if (index + 1 == starPositionNativeAdGrid + 3) {
                    starPositionNativeAdGrid += 3
                    addNativeAdsGrid(index)
                }
            }
        }
        // An odd model count gets a filler of its own id, evening the grid's last row.
        if (modelCountBuiltSoFar % 2 != 0) {
            addFooter("FooterFill")
        }
    }


    private fun addFooter(id: String = "Footer") {
        FooterViewModel().apply {
            setStringId(id)
            add(this)
        }
    }


    private fun addNativeAdsGrid(index: Int) {
        // Adds nothing when no ads manager was passed or a purchase exists, but the threshold has
        // already moved on, so later ad positions stay the same.
        adsManager?.takeIf { !billingClientManager.isPurchased() }?.let {
            NativeAdModel2().also { nativeAdModel ->
                nativeAdModel.id("native$index")
                nativeAdModel.adsManager(it)
                nativeAdModel.billingClientManager(billingClientManager)
                add(nativeAdModel)
            }
        }
    }

    override fun buildModels() {
        // addCarousel advances the ad threshold while it builds, so each build starts it afresh.
        starPositionNativeAdGrid = 0
        // An empty list produces only the footer.
        if (metaSystemsAdapter.isNotEmpty()) {
            addCarousel(
                "your_games",
                R.string.your_games,
                metaSystemsAdapter
            )
        }
        addFooter()

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so grid layouts pass this check too;
        // their child views go back to the recycled pool when the list is detached.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager?)?.recycleChildrenOnDetach = true
        }
    }

    fun updateListCate(cate: List<MetaSystemItem>) {
        this.metaSystemsAdapter = cate
        // Asks for a build after UPDATE_DELAY_TIME milliseconds rather than building at once.
        requestDelayedModelBuild(Companion.UPDATE_DELAY_TIME)
    }

    companion object {
        const val UPDATE_DELAY_TIME = 160
    }
}
