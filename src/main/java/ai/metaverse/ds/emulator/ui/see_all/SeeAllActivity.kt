/*
 * Shows a searchable list of games for one section chosen by the launching intent (favorites,
 * recent, or combined), laid out either as a two-column grid or as a single column. initView sets
 * the dark theme, bar colours and toolbar, then runs setupRecyclerView before initViewModel, so
 * the Epoxy controller's adapter is attached before any flow pushes lists into it. The section
 * number picks both the toolbar title and the view-model flow that feeds
 * controller.updateListGame. Search text reported through onTextUpdated is passed to the
 * controller as a filter, and starting to drag the list hides the keyboard.
 */
package ai.metaverse.ds.emulator.ui.see_all

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivitySeeAllBinding
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import ai.metaverse.ds.emulator.ui.shared.epoxy_games.EpoxyGamesController
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.doOnDetach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.BillingClientManager
import com.airbnb.epoxy.Carousel
import com.google.android.material.elevation.SurfaceColors
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import ads.AdsManager
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import decoration.GridSpacingDecoration
import app.image.GameImageLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import library.GameInteractor
import app.util.TextChangeListener
import org.koin.android.ext.android.inject

class SeeAllActivity : BaseActivity<ActivitySeeAllBinding>(ActivitySeeAllBinding::class.java),
    TextChangeListener {
    private val retrogradeDatabase: RetrogradeDatabase by inject()
    private val gameInteractor: GameInteractor by inject()
    private val gameImageLoader: GameImageLoader by inject()
    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()
    /**
     * Gives the base class the same view model instance that supplies the game lists.
     */
    override val loadingState: GameListViewModel get() = viewModel
    /**
     * A factory is needed because the view model takes the database in its constructor.
     */
    private val viewModel: GameListViewModel by viewModels {
        GameListViewModel.GameListViewModelFactory(
            retrogradeDatabase
        )
    }
    /**
     * Built on first use in setupRecyclerView, so isGridMode is read from the intent at that
     * point. The activity itself is passed as the last argument, since it implements
     * TextChangeListener.
     */
    private val controller by lazy {
        EpoxyGamesController(
            gameInteractor,
            gameImageLoader,
            adsManager,
            billingClientManager,
            0,
            this
        ).apply {
            isGrid = isGridMode
            enableSearch = true
        }
    }

    /**
     * A missing extra gives 0, which initViewModel treats as the favorites section.
     */
    private val sectionType by lazy {
        intent.getIntExtra("SECTION_TYPE", 0)
    }

    /**
     * A missing extra gives false: list mode, where every item spans both columns and no spacing
     * decoration is added.
     */
    private val isGridMode by lazy {
        intent.getBooleanExtra("IS_GRID", false)
    }

    /**
     * Logs the guide action before starting QnAActivity. IS_GUIDE is sent as the Int 0.
     */
    fun openQnAGuide() {
        Analytics.logEvent(EventNames.homeAction, mapOf(ParamKeys.action to MenuLabels.guide))
        val intent = Intent(this, QnAActivity::class.java)
        intent.putExtra("IS_GUIDE", 0)
        startActivity(intent)
    }

    /**
     * Does nothing unless the focused view is an EditText. Clearing focus before hiding the
     * keyboard stops the field from keeping the cursor.
     */
    fun hideKeyboardFromCurrentFocus() {
        val currentFocus = currentFocus
        if (currentFocus is EditText) {
            currentFocus.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    fun setupRecyclerView() {
        with(viewBinding) {
            // This is a global setting, so it affects every Epoxy Carousel built after this call,
            // not only the ones on this screen.
            Carousel.setDefaultGlobalSnapHelperFactory(null)
            rvSeeAll.layoutManager = DynamicGridLayoutManager(this@SeeAllActivity, 2)
            (rvSeeAll.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // With 2 spans in grid mode, position 0 gets 2 (a full row) and positions 1
                    // and 2 get 1 each, so they share the next row. In list mode every position
                    // gets 2.
                    override fun getSpanSize(position: Int): Int {
                        // The first item always takes the whole row
                        if (position == 0) return 2
                        return if (isGridMode) 1 else 2
                    }
                }

            rvSeeAll.setNestedScrollingEnabled(false)
            // Drop the adapter once the list is detached from the window
            rvSeeAll.doOnDetach { (it as RecyclerView).adapter = null }
            rvSeeAll.setAdapter(controller.adapter)

            // Spacing between cells is only applied in grid mode.
            if (isGridMode) {
                val spacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
                GridSpacingDecoration.addTo(rvSeeAll, spacing)
            }
            rvSeeAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a user drag hides the keyboard; fling and settle states
                    // are ignored.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboardFromCurrentFocus()
                    }
                }
            })
        }
    }

    fun initViewModel() {
        // Each collectLatest suspends for the life of lifecycleScope, so only one section is
        // collected, and it is cancelled when the activity is destroyed. A section value other
        // than 0, 1 or 2 collects nothing and leaves the title unchanged.
        lifecycleScope.launch {
            when (sectionType) {
                0 -> {
                    supportActionBar?.title = getString(R.string.favorite_games)
                    viewModel.favoriteGames.collectLatest {
                        controller.updateListGame(it)
                    }
                }

                1 -> {
                    supportActionBar?.title = getString(R.string.recent_games)
                    viewModel.recentGames.collectLatest {
                        controller.updateListGame(it)
                    }
                }

                2 -> {
                    supportActionBar?.title = getString(R.string.your_games)
                    viewModel.combinedGames.collectLatest {
                        controller.updateListGame(it)
                    }
                }
            }
        }
        // Only a true value forces the controller to rebuild its models; false leaves the list as
        // it is.
        billingClientManager.purchasedLiveData.observe(this) { purchased ->
            if (purchased) {
                controller.requestModelBuild()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Forces night mode for this activity whatever the system setting is.
        delegate.localNightMode = androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        window.statusBarColor = SurfaceColors.SURFACE_2.getColor(this)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupRecyclerView()
        initViewModel()
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Unlike hideKeyboardFromCurrentFocus, this acts on whatever view is passed in, whether or not
     * it is an EditText.
     */
    fun hideKeyBoard(editText: View) {
        editText.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * A null string is ignored, so the last filter stays in place. An empty string is still passed
     * on to the controller.
     */
    override fun onTextUpdated(s: String?) {
        s?.apply {
            controller.textChangeFilter(s)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mobile_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the help item is handled here; it opens the guide. Every other item falls through to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_options_help -> {
                openQnAGuide()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
