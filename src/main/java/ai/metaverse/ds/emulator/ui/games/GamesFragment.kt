package ai.metaverse.ds.emulator.ui.games

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.databinding.FragmentOnlyReyclerviewBinding
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import ai.metaverse.ds.emulator.ui.shared.epoxy_games.EpoxyGamesController
import ads.BillingClientManager
import ads.AdsManager
import app.image.GameImageLoader
import library.GameInteractor
import navigation.AppModuleDirections

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase

import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject

class GamesFragment :
    BaseFragment<FragmentOnlyReyclerviewBinding>(FragmentOnlyReyclerviewBinding::class.java) {
    private val database: RetrogradeDatabase by inject()

    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()
    private val gameImageLoader: GameImageLoader by inject()

    private val gameInteractor: GameInteractor by inject()

    val viewModel: GamesViewModel by viewModels { GamesViewModel.Factory(database) }

    private val navArgs by navArgs<AppModuleDirections>()

    private val controller by lazy {
        EpoxyGamesController(
            gameInteractor,
            gameImageLoader,
            adsManager,
            billingClientManager,
            3
        )
    }

    fun initView() {
        // With no binding, nothing is observed and the list is never set up.
        binding?.let { binding ->
            // 🔹 Quan sát dữ liệu ndsGames và cập nhật Controller (Epoxy)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // collectLatest drops an unfinished update when a newer list arrives, so only the
                // newest list reaches the controller.
                viewModel.ndsGames.collectLatest { games ->
                    controller.updateListGame(games)
                }
            }

            // 🔹 Thiết lập RecyclerView với Grid Layout
            binding.recyclerView.apply {
                isNestedScrollingEnabled = false
                val numColumns = 2  // Luôn luôn hiển thị 2 cột
                // The controller and the layout manager must share one column count; otherwise
                // spanSizeLookup sizes items for a different grid.
                val layoutManager = DynamicGridLayoutManager(binding.root.context, numColumns).apply {
                    controller.setSpanCount(numColumns)  // Cập nhật số cột cho Epoxy Controller
                    spanSizeLookup = controller.spanSizeLookup
                }
                this.layoutManager = layoutManager
                adapter = controller.adapter
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This runs on every view creation, so a fresh layout manager and collector are set up
        // each time; each collector ends with its view.
        initView()
    }
}
