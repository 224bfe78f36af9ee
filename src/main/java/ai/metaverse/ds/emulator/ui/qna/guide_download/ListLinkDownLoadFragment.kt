/*
 * Shows every download link type as a one-column list inside a RecyclerView, with rows built by an
 * Epoxy controller. Initialization in initView installs the layout manager, attaches the
 * controller's adapter and then hands it the full link list.
 */
package ai.metaverse.ds.emulator.ui.qna.guide_download

import app.download.DownloadLinkType
import ads.BillingClientManager
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.databinding.FragmentListLinkDownloadBinding
import ai.metaverse.ds.emulator.ui.qna.guide_download.tab.adapter.EpoxyDownloadController
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdsManager
import app.preferences.AppPreferenceStore
import app.di.alias.ListLinkDownLoadViewModel
import android.os.Bundle
import org.koin.android.ext.android.inject

class ListLinkDownLoadFragment : BaseFragment<FragmentListLinkDownloadBinding>(
    FragmentListLinkDownloadBinding::class.java
) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()

    private val adsManager: AdsManager by inject()

    private val billingClientManager: BillingClientManager by inject()

    private val preferenceStore: AppPreferenceStore by inject()

    /**
     * Built lazily on first use in initView, from the injected ads, billing and preference
     * objects; the empty action means taps on items trigger nothing from this fragment.
     */
    private val controller by lazy {
        EpoxyDownloadController(
            isList = true,
            action = {},
            adsManager = adsManager,
            billingClientManager = billingClientManager,
            storage = preferenceStore
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If binding is null, no list is set up.
        binding?.apply {
            // With two spans and a span size of 2, each row holds one item.
            rvLinkDownLoad.layoutManager = DynamicGridLayoutManager(
                rvLinkDownLoad.context,
                2
            ).apply {
                // Every item spans the full row of two columns
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 2
                    }
                }
            }
            rvLinkDownLoad.adapter = controller.adapter
            // Passes all DownloadLinkType constants in declaration order.
            controller.updateLinks(DownloadLinkType.values().toList())
        }
    }
}
