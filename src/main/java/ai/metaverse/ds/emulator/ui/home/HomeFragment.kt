/*
 * Shows the home screen as a two-column Epoxy list whose sections come from HomeViewModel LiveData
 * and the billing state. initView builds a fresh controller for each view, carries the grid flag
 * over, then wires the recycler, the click callbacks and the observers in that order. Each of
 * those steps reads the controller that was just assigned. The controller's callbacks open a scan
 * dialog, the QnA or See All screens, or a purchase flow, and search text from the host is passed
 * to the controller's filter.
 */
package ai.metaverse.ds.emulator.ui.home

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.databinding.FragmentHomeBinding
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import ai.metaverse.ds.emulator.ui.dialog.ScanDialog
import ai.metaverse.ds.emulator.ui.home.epoxy.EpoxyHomeController
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import ai.metaverse.ds.emulator.ui.see_all.SeeAllActivity
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import analytics.Analytics
import ads.BillingClientManager
import ads.AdsManager
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import app.image.GameImageLoader
import library.GameInteractor
import app.util.TextChangeListener
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::class.java), TextChangeListener {

    /**
     * Both this delegate and database are lazy, so the factory reads database only when viewModel
     * is first used in observeData, after the fragment is attached.
     */
    private val viewModel: HomeViewModel by viewModels { HomeViewModel.Factory(requireContext().applicationContext, database) }

    private val database: RetrogradeDatabase by inject()
    private val settingsInteractor: SettingsInteractor by inject()
    private val gameInteractor: GameInteractor by inject()
    private val gameImageLoader: GameImageLoader by inject()
    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()

    /**
     * Built for each view in initView, because it observes with that view's lifecycle owner, which
     * throws until the view exists and is spent once the view is destroyed.
     */
    private lateinit var epoxyController: EpoxyHomeController

    /**
     * Needs epoxyController to be built already, and does nothing while binding is null.
     */
    private fun setupRecycler() {
        binding?.let {
            val context = it.root.context
            val spanCount = 2
            val layoutManager = DynamicGridLayoutManager(context, spanCount)
            // The same span count goes to the controller and the layout manager, so the
            // controller's spanSizeLookup answers within the same two-column grid.
            epoxyController.setSpanCount(spanCount)
            layoutManager.spanSizeLookup = epoxyController.spanSizeLookup
            it.rvHome.isNestedScrollingEnabled = false
            it.rvHome.layoutManager = layoutManager
            it.rvHome.setAdapter(epoxyController.adapter)
            // Added once per view, because each new binding brings a new rvHome.
            it.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Assumes the host activity is MainActivity; any other host makes the cast below
                // fail when the user drags the list.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Tell the host activity as soon as the user starts dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        (this@HomeFragment.context as MainActivity).onHomeListDragged()
                    }
                }
            })

            // The purchase flow starts only while the fragment has an activity; otherwise the tap
            // is dropped.
            epoxyController.setBuy { sku, pageName ->
                activity?.let { activity ->
                    billingClientManager.launchPurchaseFlow(activity, sku, pageName)
                }
            }
        }
    }

    private fun setupCallbacks() {
        epoxyController.setScan {
            ScanDialog(settingsInteractor).showNow(childFragmentManager, ScanDialog::class.java.simpleName)
            childFragmentManager.beginTransaction().commit()
        }

        epoxyController.setClickDownload {
            // The event is logged before the QnA screen is started.
            Analytics.logEvent(EventNames.instance.homeActionPlayGame, mapOf(ParamKeys.instance.action to MenuLabels.instance.save))
            startActivity(Intent(activity, QnAActivity::class.java).apply {
                putExtra("IS_GUIDE", 0)
                putExtra("IS_DOWNLOAD", true)
            })
        }
        epoxyController.setSeeAll { sectionType ->
            startActivity(Intent(activity, SeeAllActivity::class.java).apply {
                putExtra("SECTION_TYPE", sectionType)
                // isGrid is read at click time, so See All opens with the layout the home list is
                // using at that moment.
                putExtra("IS_GRID", epoxyController.isGrid)
            })
        }
    }

    private fun observeData() {
        viewModel.recentGames.observe(viewLifecycleOwner) { epoxyController.updateRecents(it) }
        viewModel.favoriteGames.observe(viewLifecycleOwner) { epoxyController.updateFavorite(it) }
        viewModel.newGames.observe(viewLifecycleOwner) { epoxyController.updateNew(it) }
        viewModel.combinedGames.observe(viewLifecycleOwner) { epoxyController.updateYourGame(it) }
        viewModel.premiumEvent.observe(viewLifecycleOwner) { epoxyController.updateLibraryIndexingInProgress(it.content) }

        // Only a true value rebuilds the models; a false value leaves the list as it is.
        billingClientManager.purchasedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                epoxyController.requestModelBuild()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A new view keeps the grid or list layout the last one had.
        val wasGrid = if (::epoxyController.isInitialized) epoxyController.isGrid else true
        // The controller takes viewLifecycleOwner, so it must be built here, after the view
        // exists.
        epoxyController = EpoxyHomeController(gameInteractor, settingsInteractor, gameImageLoader, this, adsManager, billingClientManager, viewLifecycleOwner)
        epoxyController.isGrid = wasGrid
        setupRecycler()
        setupCallbacks()
        // Once per view: its lifecycle owner drops these observers when the view is destroyed.
        observeData()
    }

    override fun onTextUpdated(text: String?) {
        // A null text is ignored, so the last filter stays in place.
        text?.let { epoxyController.textChangeFilter(it) }
    }
}
