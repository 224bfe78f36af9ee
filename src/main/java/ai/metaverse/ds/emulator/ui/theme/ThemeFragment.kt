/*
 * Shows every AppTheme in a two-column grid, highlights the theme stored under
 * "PREF_CURRENT_THEME" and marks themes as locked or not from the purchase state. Two LiveData
 * sources, purchase status and the stored theme name, push updates into one shared adapter for as
 * long as the view lives. Tapping an unlocked theme opens a preview screen, while tapping a locked
 * one only logs an analytics event.
 */
package ai.metaverse.ds.emulator.ui.theme

import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentThemeBinding
import ai.metaverse.ds.emulator.ui.shared.DynamicGridLayoutManager
import ai.metaverse.ds.emulator.ui.theme.preview.PreviewThemeActivity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.constants.DownloadSource
import app.constants.ParamKeys
import decoration.GridSpacingDecoration
import app.di.alias.ListLinkDownLoadViewModel
import ui.AdScreen
import ads.BillingClientManager
import analytics.Analytics
import ui.themes.ThemeAdapter
import app.util.StringPreferenceLiveData
import app.preferences.AppPreferenceStore
import app.theme.AppTheme
import org.koin.android.ext.android.inject

class ThemeFragment : BaseFragment<FragmentThemeBinding>(FragmentThemeBinding::class.java) {

    private val themeViewModel: ListLinkDownLoadViewModel by viewModels()

    private val billingClientManager: BillingClientManager by inject()
    private val preferenceStore: AppPreferenceStore by inject()
    /**
     * Created on first use, which is the first observer set up in observeLiveData, so it starts
     * from the stored theme or from AppTheme.DEFAULT when nothing is stored.
     */
    private val themeAdapter: ThemeAdapter by lazy {
        ThemeAdapter(
            AppTheme.fromName(preferenceStore.getString("PREF_CURRENT_THEME", AppTheme.DEFAULT.name)),
            ::handleThemeSelected
        )
    }
    /**
     * Follows the same key as the adapter's initial value, so a later change to the stored theme
     * moves the highlight without rebuilding the list.
     */
    private val themePreference by lazy { StringPreferenceLiveData(preferenceStore.sharedPreferences, "PREF_CURRENT_THEME", AppTheme.DEFAULT.name) }

    override fun initView(savedInstanceState: Bundle?) {
        // Observers are attached before the list is built, and each callback runs only while the
        // view lifecycle is active.
        observeLiveData()
        setupThemeList()
    }

    private fun observeLiveData() {
        // The flag is inverted: a purchase of true sets premium to false, and no purchase sets it
        // to true.
        billingClientManager.purchasedLiveData.observe(viewLifecycleOwner) { isPurchased ->
            themeAdapter.setPremium(!isPurchased)
        }
        // The name is force-unwrapped, so a null emission would throw here.
        themePreference.observe(viewLifecycleOwner) { themeName ->
            themeAdapter.setCurrentTheme(AppTheme.fromName(themeName!!))
        }
    }

    private fun setupThemeList() {
        // If the view binding is gone, the method returns and nothing is attached or submitted.
        val binding = this.binding?: return
        with(binding.rvTheme) {
            isNestedScrollingEnabled = false
            adapter = themeAdapter
            layoutManager = DynamicGridLayoutManager(binding.root.context, 2)
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Header and footer rows take the full width of the grid
                override fun getSpanSize(pos: Int): Int {
                    return when(themeAdapter.getItemViewType(pos)) {
                        // With 2 spans, a header or footer returns 2 and fills a row, while each
                        // theme returns 1, so themes sit two per row.
                        themeAdapter.viewTypeHeader, themeAdapter.viewTypeFooter -> 2
                        else -> 1
                    }
                }
            }
        }

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_spacing)
        GridSpacingDecoration.addTo(binding.rvTheme, spacingInPixels)

        // Submits all enum values in declaration order.
        themeAdapter.submitList(AppTheme.values().toList())
    }

    private fun handleThemeSelected(theme: AppTheme, isLocked: Boolean) {
        // A locked theme is not previewed; the selection is reported instead
        if (isLocked) {
            Analytics.logEventWithScreenName(
                context,
                false,
                true,
                DownloadSource.SELECT_THEME,
                mapOf(ParamKeys.instance.pageName to AdScreen.SELECT_THEME.name),
                screen = AdScreen.SELECT_THEME
            )
            return
        }
        startActivity(Intent(context, PreviewThemeActivity::class.java).apply {
            // Passes the enum name rather than the object, so the preview screen gets a plain
            // string key.
            putExtra("PREVIEW_THEME", theme.name)
        })
    }
}
