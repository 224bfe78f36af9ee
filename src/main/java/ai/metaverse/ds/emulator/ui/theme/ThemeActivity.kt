/*
 * Shows every AppTheme in a two-column grid and sends a tapped theme either to the ad flow or to a
 * preview screen. The adapter starts from the theme name stored under PREF_CURRENT_THEME. A live
 * view of that same preference then keeps the adapter's current theme up to date. Purchase state
 * from the billing manager switches the adapter's premium lock. initView sets up the toolbar first
 * and then wires the grid, adapter and both observers in setupRecyclerView.
 */
package ai.metaverse.ds.emulator.ui.theme

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityThemeBinding
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.elevation.SurfaceColors
import app.constants.DownloadSource
import app.constants.ParamKeys
import app.util.StringPreferenceLiveData

import ui.AdScreen
import analytics.Analytics
import app.preferences.AppPreferenceStore
import app.di.alias.ListLinkDownLoadViewModel
import ui.themes.ThemeAdapter
import app.theme.AppTheme
import ads.BillingClientManager
import decoration.GridSpacingDecoration
import org.koin.android.ext.android.inject

class ThemeActivity : BaseActivity<ActivityThemeBinding>(ActivityThemeBinding::class.java) {
    /**
     * This item is hidden each time the menu is prepared; while it is null, the safe call does
     * nothing.
     */
    var themeMenuItem: MenuItem? = null

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    private val repository: AppPreferenceStore by inject()
    private val billingManager: BillingClientManager by inject()
    /**
     * Uses the same key and default that the adapter reads, so theme names written to the
     * preferences later reach the grid through the observer in setupRecyclerView.
     */
    private val themePreference: StringPreferenceLiveData by lazy {
        StringPreferenceLiveData(
            repository.sharedPreferences, "PREF_CURRENT_THEME", AppTheme.DEFAULT.name
        )
    }
    /**
     * Lazy, so the stored theme is read once, on first use, to set the initial selection; later
     * changes come from themePreference, and taps go to launchTheme.
     */
    private val adapter: ThemeAdapter by lazy {
        ThemeAdapter(
            AppTheme.fromName(
                repository.getString(
                    "PREF_CURRENT_THEME", AppTheme.DEFAULT.name
                )
            ), ::launchTheme
        )
    }

    /**
     * Gives the base class this activity's view model as its loading state.
     */
    override val loadingState: ListLinkDownLoadViewModel get() = viewModel

    private fun setupRecyclerView() {
        viewBinding.run {
            this.rvTheme.isNestedScrollingEnabled = false
            this.rvTheme.adapter = adapter
            rvTheme.layoutManager = DynamicGridLayoutManager(root.context, 2)
            // The first item spans the whole row, the rest take one column each
            (rvTheme.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With two spans, item 0 fills the first row, items 1 and 2 share the
                        // second row, and items 3 and 4 share the third.
                        return if (position == 0) 2 else 1
                    }
                }
            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_spacing)
            GridSpacingDecoration.addTo(rvTheme, spacingInPixels)
            // Lists every enum constant in declaration order, so the first declared theme gets the
            // full-width cell.
            adapter.submitList(AppTheme.values().toList())
            themePreference.observe(this@ThemeActivity) { themeName: String? ->
                adapter.setCurrentTheme(AppTheme.fromName(themeName!!))
            }
            // Premium themes stay locked until a purchase is reported.
            billingManager.purchasedLiveData.observe(this@ThemeActivity) { isPurchased ->
                adapter.setPremium(!isPurchased)
            }
        }
    }

    // Picking the current theme goes through the ad flow, any other theme opens its preview
    private fun launchTheme(theme: AppTheme, isCurrent: Boolean) {
        if (isCurrent) {
            Analytics.showAd(
                this@ThemeActivity,
                false,
                true,
                DownloadSource.SELECT_THEME,
                mapOf(ParamKeys.instance.pageName to AdScreen.SELECT_THEME.name),
                adScreen = AdScreen.SELECT_THEME,
            )
        } else {
            // Only the theme's enum name, as a string, is passed to the preview screen.
            val launchIntent = Intent(this@ThemeActivity, PreviewThemeActivity::class.java)
            launchIntent.putExtra("PREVIEW_THEME", theme.name)
            startActivity(launchIntent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Forces dark mode for this activity only, and gives both system bars the SURFACE_2
        // colour.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this@ThemeActivity)
        window.statusBarColor = SurfaceColors.SURFACE_2.getColor(this@ThemeActivity)
        viewBinding.run {
            // The toolbar must become the action bar first, because supportActionBar is null until
            // it does.
            setSupportActionBar(this.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            setupRecyclerView()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        themeMenuItem?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts exactly like back; returning true marks the navigation as handled.
        onBackPressed()
        return true
    }
}
