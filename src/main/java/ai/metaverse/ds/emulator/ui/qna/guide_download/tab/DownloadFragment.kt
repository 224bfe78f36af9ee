/*
 * Shows a two-column grid of download entries whose models are built by an Epoxy controller, with
 * the first entry taking a full row. The controller is created on first use in initView and is
 * handed the Koin-injected ads, billing and preference services. The RecyclerView gets its layout
 * manager, span rule, adapter and spacing before a model build is scheduled, so the first build
 * lands in a fully set-up list.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download.tab

import ads.BillingClientManager
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.LayoutDownloadLinkGuideBinding
import ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter.EpoxyDownloadController
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdsManager
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import app.preferences.AppPreferenceStore
import navigation.navigate
import org.koin.android.ext.android.inject
import app.di.alias.ListLinkDownLoadViewModel

class DownloadFragment :
    BaseFragment<LayoutDownloadLinkGuideBinding>(LayoutDownloadLinkGuideBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()
    private val preferenceStore: AppPreferenceStore by inject()

    /**
     * Lazy, so one controller and adapter exist per fragment instance, created when initView first
     * reads it.
     */
    private val controller by lazy {
        EpoxyDownloadController(
            false,
            action = {
                navigate(R.id.fragmentListLink)
            },
            adsManager = adsManager,
            billingClientManager = billingClientManager,
            storage = preferenceStore
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            rvLinkDownLoad.layoutManager = DynamicGridLayoutManager(rvLinkDownLoad.context, 2)
            // The first item spans both columns
            (rvLinkDownLoad.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // In the 2-span grid, position 0 fills row one, positions 1 and 2 share
                        // row two, and 3 and 4 share row three.
                        return when (position) {
                            0 -> 2
                            else -> 1
                        }
                    }
                }
            rvLinkDownLoad.adapter = controller.adapter
            // The decorator takes its gap in pixels, so 36 px is added between items.
            rvLinkDownLoad.addItemDecoration(EpoxyItemSpacingDecorator(36))
            // The adapter stays empty until the build runs about 250 ms later.
            controller.requestDelayedModelBuild(250)
        }
    }
}
