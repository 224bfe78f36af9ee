/*
 * Hosts the Q&A navigation flow, picking its start screen from the launching intent's extras and
 * showing a banner ad only while no in-app purchase exists. initView applies night mode and system
 * bar colors, installs the toolbar as action bar, then builds the nav graph and the ads in that
 * order. Back and up navigation share one rule: pop the nav back stack while it holds more than
 * two entries, otherwise fall back to the activity's default back handling.
 */
package ai.metaverse.ds.emulator.ui.qna

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityQnaBinding
import ads.AdsManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.elevation.SurfaceColors
import co.solvaza.library.managers.BannerAdCallback
import ads.BillingClientManager
import org.koin.android.ext.android.inject
import ui.AdScreen
import app.di.alias.ListLinkDownLoadViewModel

class QnAActivity : BaseActivity<ActivityQnaBinding>(ActivityQnaBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()

    override val loadingState: ListLinkDownLoadViewModel get() = viewModel

    private val adsManager: AdsManager by inject()
    private val billingManager: BillingClientManager by inject()

    /**
     * Read once from the launching intent; it is -1 when the extras or the key are absent, a value
     * that matches neither branch in setupNavHost.
     */
    private val isGuide: Int by lazy { intent.extras?.getInt("IS_GUIDE", -1) ?: -1 }
    private val isDownload: Boolean by lazy { intent.extras?.getBoolean("IS_DOWNLOAD", false) ?: false }


    private fun setupAds() {
        val binding = viewBinding
        adsManager.loadBannerAdByPurchase(
            AdScreen.HOME_SCREEN.name,
            binding.adView,
            object : BannerAdCallback {
                override fun onAdLoaded(isLoaded: Boolean) {
                    super.onAdLoaded(isLoaded)
                    // Only show the banner when it loaded and ads have not been bought off
                    binding.adView.isVisible = isLoaded && !billingManager.isPurchased()
                }
            }
        )
        // Any purchase in the emitted list turns ads off app-wide and hides the banner; an empty
        // list turns them back on.
        billingManager.inAppPurchasesLiveData.observe(this) { purchases ->
            val isNotRemoveAds = purchases.isEmpty()
            adsManager.setAdsEnabled(isNotRemoveAds)
            binding.adView.isVisible = isNotRemoveAds
        }
        // Applies the current purchase state at once, independent of when the load callback or the
        // LiveData emission arrives.
        binding.adView.isVisible = !billingManager.isPurchased()
    }

    private fun setupNavHost() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.qna_navigation)
        // The start destination depends on which guide was requested
        when (isGuide) {
            0 -> {
                navGraph.setStartDestination(R.id.fragmentDownloadGuide)
                // The download guide gets both intent flags as its start-destination arguments.
                navController.setGraph(navGraph, bundleOf("IS_GUIDE" to isGuide, "IS_DOWNLOAD" to isDownload))
            }

            1 -> {
                navGraph.setStartDestination(R.id.fragmentThemeCustom)
                navController.setGraph(navGraph, bundleOf())
            }
        }
        // With an empty top-level set no destination counts as top level, so the up arrow shows
        // even on the start screen.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun observePurchases() {
        billingManager.inAppPurchasesLiveData.observe(this) { purchases ->
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Forces the dark theme for this activity regardless of the system setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        window.navigationBarColor = SurfaceColors.SURFACE_2.getColor(this)
        window.statusBarColor = SurfaceColors.SURFACE_2.getColor(this)
        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        observePurchases()
        setupNavHost()
        setupAds()
    }


    override fun onBackPressed() {
        // The stack holds the graph entry plus the start destination, so a size of 2 means only
        // the start screen is showing; 3 or more means a screen above it can be popped.
        if (Navigation.findNavController(this, R.id.fragmentContainer).currentBackStack.value.size > 2) {
            Navigation.findNavController(this, R.id.fragmentContainer).popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Reports the pop result when a screen was popped; otherwise delegates to onBackPressed
        // and reports the up event as unhandled.
        return if (Navigation.findNavController(this, R.id.fragmentContainer).currentBackStack.value.size > 2) {
            Navigation.findNavController(this, R.id.fragmentContainer).popBackStack()
        } else {
            onBackPressed()
            false
        }
    }
}
