/*
 * Hosts the bottom-navigation tabs and the add menu, and reports library scans. Views and
 * observers are set up in initView, and the launch screens open in onPostCreate. A WorkManager
 * observer turns finished index runs into a result dialog. The add menu is nothing more than
 * blurView's visibility, so every menu action hides it first. Dependencies come from Koin. The
 * view model is built from the app context, the preference store and the database, and it also
 * serves as the loading state.
 */
package ai.metaverse.ds.emulator.ui.main

import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityMainBinding
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import ai.metaverse.ds.emulator.shared.library.LibraryIndexWork
import ai.metaverse.ds.emulator.ui.dialog.NewsGameDialog
import ai.metaverse.ds.emulator.ui.dialog.ScanDialog
import ai.metaverse.ds.emulator.ui.problem_report.ProblemReportActivity
import ads.AdsManager
import ads.BillingClientManager
import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.common.hide
import app.common.onClick
import app.common.show
import app.constants.DownloadSource
import co.solvaza.library.managers.BannerAdCallback
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import app.preferences.AppPreferenceStore
import org.koin.android.ext.android.inject
import scheduling.WorkScheduler
import ui.AdScreen
import java.util.UUID

/**
 * The main screen: Home, Categories and Settings in the nav host under the bottom navigation, the
 * add menu (add a game file, scan the games folder) and the premium entry.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::class.java) {

    private val preferenceStore: AppPreferenceStore by inject()
    private val retrogradeDb: RetrogradeDatabase by inject()
    private val settingsInteractor: SettingsInteractor by inject()
    private val adsManager: AdsManager by inject()
    private val billingClientManager: BillingClientManager by inject()

    private val viewModel: MainViewModel by viewModels {
        MainViewModel.Factory(applicationContext, preferenceStore, retrogradeDb)
    }
    override val loadingState: MainViewModel get() = viewModel

    /**
     * Ids of index runs already handled. It stays null until the first WorkManager update, which
     * seeds it with the runs that had already finished.
     */
    private var knownIndexRuns: MutableSet<UUID>? = null

    /**
     * A null uri means the picker was cancelled, so nothing is imported.
     */
    private val pickGameFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) importGame(uri)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        viewBinding.navView.setupWithNavController(navController)
        var startDestination = true
        // Runs on every destination change, including the start destination at setup, and each
        // change closes the add menu.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewBinding.navView.animateToItem(destination.id)
            // The first destination is the start screen, not a switch.
            if (!startDestination) viewModel.onTabSwitched()
            startDestination = false
            hideSubMenu()
        }
        viewModel.tabSwitchEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                adsManager.showInterstitialAd(this, "switch_tab")
            }
        }

        // The plus icon and the add view both toggle the menu; a tap on the blurred backdrop only
        // closes it.
        viewBinding.ivPlus.onClick { toggleSubMenu() }
        viewBinding.dvAdd.onClick { toggleSubMenu() }
        viewBinding.blurView.onClick { hideSubMenu() }
        viewBinding.vAddGames.onClick {
            hideSubMenu()
            if (gamesFolder() == null) {
                // Without a games folder there is nowhere to put the file: pick the folder first.
                settingsInteractor.changeLocalStorageFolder()
            } else {
                pickGameFile.launch(arrayOf("*/*"))
            }
        }
        viewBinding.vScan.onClick {
            hideSubMenu()
            ScanDialog(settingsInteractor).show(supportFragmentManager, ScanDialog::class.java.simpleName)
        }
        viewBinding.viewPremium.onClick {
            Analytics.openStore(this, DownloadSource.PREMIUM_BANNER, AdScreen.HOME_SCREEN)
        }
        // Observes the one-time index work by its unique name. Each update lists every run that
        // WorkManager still keeps under that name.
        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(WorkScheduler.LIBRARY_INDEX_ONCE_WORK_NAME)
            .observe(this) { infos -> onLibraryIndexWork(infos) }
        // The banner slot shows only a loaded banner, and never for a premium user.
        adsManager.loadBannerAdByPurchase(AdScreen.HOME_SCREEN.name, viewBinding.flBannerAds, object : BannerAdCallback {
            override fun onAdLoaded(isLoaded: Boolean) {
                viewBinding.flBannerAds.isVisible = isLoaded && !billingClientManager.isPurchased()
            }
        })
    }

    /**
     * A scan that ends while the screen shows tells what it found (NewsGameDialog), when it found a new game
     * or a file it could not index; the runs that had ended before the screen opened stay silent.
     */
    private fun onLibraryIndexWork(infos: List<WorkInfo>) {
        // On the first call, every run that has already finished goes into known, so only runs
        // that finish later can pass the filter below. For example, with run A succeeded and run B
        // running at start, known is {A}. When B later succeeds, add(B) returns true once and B's
        // dialog shows.
        val known = knownIndexRuns ?: infos.filter { it.state.isFinished }.map { it.id }.toMutableSet().also { knownIndexRuns = it }
        // known.add returns false for an id it already holds, so each run is reported at most once
        // per activity instance.
        infos.filter { it.state == WorkInfo.State.SUCCEEDED && known.add(it.id) }.forEach { info ->
            val newGames = info.outputData.getInt(LibraryIndexWork.NEW_GAMES, 0)
            val failedFiles = info.outputData.getInt(LibraryIndexWork.FAILED_FILES, 0)
            if (newGames + failedFiles == 0) return@forEach
            val dialog = NewsGameDialog()
            dialog.gameCount = newGames
            dialog.failCount = failedFiles
            dialog.onSomeProblem = { startActivity(Intent(this, ProblemReportActivity::class.java)) }
            dialog.show(supportFragmentManager, NewsGameDialog::class.java.simpleName)
        }
    }

    /**
     * A user without a purchase gets the onboarding on the main screen's first launch and the
     * at-launch paywall on later ones (LaunchScreens); a recreated screen shows neither again.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null && !billingClientManager.isPurchased()) {
            // A launchCount of exactly 1 selects the onboarding. Any other count, including 0,
            // selects the at-launch paywall.
            LaunchScreens.open(this, isFirstRun = launchCount == 1L)
        }
    }

    /**
     * Called by HomeFragment when its list starts to scroll: the add menu closes.
     */
    fun onHomeListDragged() {
        hideSubMenu()
    }

    private fun toggleSubMenu() {
        // blurView's visibility is the menu's open state; no separate flag is kept.
        if (viewBinding.blurView.visibility == View.VISIBLE) hideSubMenu() else viewBinding.blurView.show()
    }

    private fun hideSubMenu() {
        viewBinding.blurView.hide()
    }

    /** The games folder the user picked (the tree the app keeps read access to), if any. */
    private fun gamesFolder(): Uri? = contentResolver.persistedUriPermissions.firstOrNull()?.uri

    private fun importGame(file: Uri) {
        // With no persisted folder the picked file is dropped. The add button already opens the
        // picker only when a folder exists, and this repeats that check when the result comes
        // back.
        val folder = gamesFolder() ?: return
        viewModel.addFile(file, folder.toString())
    }
}
