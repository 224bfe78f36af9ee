/*
 * Shows a two-column grid of games from the view model's threeDsGames flow. Setup starts in
 * initView, which starts collecting the flow for the view's lifecycle and hands each emitted list
 * to an Epoxy controller. The RecyclerView takes its adapter and span sizes from that same
 * controller.
 */
package ai.metaverse.ds.emulator.ui.games

import ads.BillingClientManager
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.databinding.FragmentOnlyReyclerviewBinding
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import ai.metaverse.ds.emulator.ui.shared.epoxy_games.EpoxyGamesController
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import ads.AdsManager
import app.image.GameImageLoader
import kotlinx.coroutines.flow.collectLatest
import library.GameInteractor
import navigation.Games3DsFragmentArgs
import org.koin.android.ext.android.inject

class Games3DsFragment : BaseFragment<FragmentOnlyReyclerviewBinding>(FragmentOnlyReyclerviewBinding::class.java) {

    private val database: RetrogradeDatabase by inject()
    private val gameInteractor: GameInteractor by inject()
    private val gameImageLoader: GameImageLoader by inject()
    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()
    /**
     * The factory receives the injected database, so the view model is built with it.
     */
    val viewModel: GamesViewModel by viewModels { GamesViewModel.Factory(database) }
    private val navArgs: Games3DsFragmentArgs by navArgs()

    /**
     * Lazy, so the controller is only built on first use, once the injected dependencies can
     * resolve.
     */
    private val controller by lazy {
        EpoxyGamesController(gameInteractor,
            gameImageLoader,
            adsManager,
            billingClientManager, 3)
            .apply {
                starPositionNativeAd = -1
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // With a null binding, no collection or list setup happens.
        binding?.let {
            // Bound to the view lifecycle: collection pauses while stopped and ends when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // collectLatest drops an unfinished update when a newer list arrives.
                viewModel.threeDsGames.collectLatest {
                    controller.updateListGame(it)
                }
            }

            it.recyclerView.run {
                isNestedScrollingEnabled = false
                val layoutManager = DynamicGridLayoutManager(it.root.context,2 )
                // Kept equal to the layout manager's 2 spans, so the controller's spanSizeLookup
                // sizes items against the same column count.
                controller.spanCount = 2
                layoutManager.spanSizeLookup = controller.spanSizeLookup
                this.layoutManager = layoutManager
                adapter = controller.adapter
            }
        }
    }
}
