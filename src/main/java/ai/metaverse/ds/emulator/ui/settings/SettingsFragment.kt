/*
 * Builds the settings screen from the mobile_settings XML, stored through a shared-preferences
 * data store, then hides or relabels entries based on save-sync support, purchase state and
 * whether consent is required. Clicks are routed in onPreferenceTreeClick by matching the
 * preference key against string resources, and each match calls a helper that opens an activity,
 * the store, email, a URL chooser or the consent form. Once the view exists, billing and theme
 * LiveData keep the image-store visibility, the remembered purchase SKU and the theme summary
 * current. The SKU field stays null until a purchase carrying SKUs has been observed, and the
 * subscription helper reads it.
 */
package ai.metaverse.ds.emulator.ui.settings

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import ai.metaverse.ds.emulator.ui.main.MainActivity
import ai.metaverse.ds.emulator.ui.qna.QnAActivity
import ai.metaverse.ds.emulator.ui.theme.ThemeActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import analytics.openPremiumBanner
import analytics.openStore
import app.common.dismissDialog
import app.common.openUrlChooser
import app.common.showToast
import ads.AdsManager
import app.constants.DownloadSource
import app.preferences.AppPreferenceStore
import ui.AdScreen
import app.theme.AppTheme
import app.util.StringPreferenceLiveData
import ads.BillingClientManager
import com.swordfish.lemuroid.lib.preferences.SharedPreferencesHelper
import com.swordfish.lemuroid.lib.savesync.SaveSyncManager
import com.swordfish.lemuroid.lib.storage.DirectoriesManager
import org.koin.android.ext.android.inject

class SettingsFragment : PreferenceFragmentCompat() {
    private val viewModel: SettingsViewModel by viewModels { SettingsViewModel.SettingsViewModelFactory(requireContext()) }
    private val settingsInteractor by inject<SettingsInteractor>()
    private val directoriesManager by inject<DirectoriesManager>()
    private val saveSyncManager by inject<SaveSyncManager>()
    private val billingManager by inject<BillingClientManager>()
    private val themeStore by inject<AppPreferenceStore>()
    private val consentManager by inject<AdsManager>()
    /**
     * Filled by the in-app purchase observer and passed to openSubscriptions, so it is null until
     * such a purchase is delivered.
     */
    private var skus: String? = null


    /**
     * Wraps an ACTION_SENDTO mailto intent in a chooser; if starting it throws
     * ActivityNotFoundException, a toast replaces the crash.
     */
    private fun sendFeedbackEmail(){
        try {
            activity?.startActivity(

                Intent.createChooser(
                        Intent(Intent.ACTION_SENDTO).setData(
                                Uri.parse("mailto:support@mail.example")
                        ),
                        "Send email..."

                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            "There are no email clients installed.".showToast(requireContext())
        }
    }

    /**
     * Only the positive button acts: stored settings are reset first, then the screen is
     * re-inflated so it reads the reset values; cancel just closes.
     */
    private fun showResetDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.reset_settings_warning_message_title)
            .setMessage(R.string.reset_settings_warning_message_description)
            .setPositiveButton(R.string.ok) { _, _ ->
                settingsInteractor.resetSettings()
                resetToDefaults()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Hands over the last remembered SKU, which may still be null.
     */
    private fun openManageSubscription(){
        (context as MainActivity).openSubscriptions(skus)
    }

    private fun openThemePicker() {
        startActivity(Intent(activity, ThemeActivity::class.java))
    }

    private fun openQnA() {
        startActivity(Intent(activity, QnAActivity::class.java))
    }

    /**
     * Does nothing when no activity is attached, because the package name then falls back to
     * empty.
     */
    private fun openAppStoreListing() {
        val packageName = activity?.packageName ?: ""
        if (packageName.isNotEmpty()) {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                "market://details?id=$packageName".toUri()
            )

            // The market: scheme is tried first; if no app handles it, the same listing is opened
            // as a web page instead.
            try {
                activity?.startActivity(
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            }
        }
    }

    /**
     * Clearing the screen first drops the old hierarchy; it is then rebuilt from XML at the top
     * level, because rootKey is null.
     */
    private fun resetToDefaults() {
        preferenceScreen = null
        setPreferencesFromResource(R.xml.mobile_settings, null)
    }

    /**
     * Each branch falls through to the super call, so default handling still runs and its result
     * is what gets returned.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        when (key) {
            context?.getString(R.string.pref_key_reset_settings) ->
                showResetDialog()
            context?.getString(R.string.key_theme_pad) ->
                openThemePicker()
            context?.getString(R.string.key_image_store) ->
                openPremiumBanner(
                    DownloadSource.PREMIUM_BANNER,
                    screen = AdScreen.SETTINGS_SCREEN)
            context?.getString(R.string.key_store) ->
                openStore(
                    DownloadSource.SETTING,
                    screen = AdScreen.SETTINGS_SCREEN)
            context?.getString(R.string.key_problems_report) ->{}
            context?.getString(R.string.key_email_us) ->
                sendFeedbackEmail()
            context?.getString(R.string.key_manage_subscription) ->
                openManageSubscription()
            context?.getString(R.string.key_review_app) ->
                openAppStoreListing()
            context?.getString(R.string.key_qna) ->
                openQnA()
            context?.getString(R.string.key_privacy_policy) -> {
                activity?.let {
                    openUrlChooser(it, "http://site.example/privacy-policy/", "Open Privacy Policy")
                }
                // Dismisses the pending dialog once the chooser is open.
                context?.dismissDialog()
            }

            context?.getString(R.string.key_term_conditions) -> {
                activity?.let {
                    openUrlChooser(it, "http://site.example/terms-of-use/", "Open Term And Conditions")
                }
                context?.dismissDialog()
            }

            // A zero delay asks for the form at once; any exception is caught and printed so the
            // click cannot crash the screen.
            context?.getString(R.string.key_consent) -> {
                try {
                    consentManager.showConsentForm(
                        activity = context as MainActivity,
                        delayInMillis = 0
                    ) {

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true purchase flag hides the image-store entry; the observers stop when the fragment's
        // view is destroyed.
        billingManager.purchasedLiveData.observe(viewLifecycleOwner) {
            findPreference<Preference>(context?.getString(R.string.key_image_store) ?: "")?.isVisible = !it
        }
        // Every purchase with a non-empty SKU list overwrites the field, so the last one wins,
        // e.g. [[x], [], [y, z]] leaves "y".
        billingManager.inAppPurchasesLiveData.observe(viewLifecycleOwner){ purchases ->
            purchases?.forEach { purchase ->
                val skuList = purchase.skus
                if (skuList.isNotEmpty()) {
                    skus = skuList.first()
                }
            }
        }

        // The stored theme name is shown through its display name, and the default theme's name is
        // used when nothing is stored.
        themePreference.observe(viewLifecycleOwner) {
            findPreference<Preference>(context?.getString(R.string.key_theme_pad) ?: "")?.summary = AppTheme.fromName(it!!).displayName
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before inflating so every preference reads and writes through this data store.
        preferenceManager.preferenceDataStore = SharedPreferencesHelper.getSharedPreferencesDataStore(requireContext())
        setPreferencesFromResource(R.xml.mobile_settings, rootKey)
        // Save-sync settings appear only when the manager reports support.
        findPreference<Preference>(context?.getString(R.string.pref_key_open_save_sync_settings) ?: "")?.isVisible = saveSyncManager.isSupported()
        // The reset entry is always hidden here, and re-inflating in resetToDefaults does not
        // repeat these adjustments.
        findPreference<Preference>(context?.getString(R.string.pref_key_reset_settings)?:"")?.isVisible = false
        findPreference<Preference>(context?.getString(R.string.key_version_app)?:"")?.title = "Version 2.7"
        // Gives the initial visibility; the purchased observer keeps it current afterwards.
        findPreference<Preference>(context?.getString(R.string.key_image_store)?:"")?.isVisible = !billingManager.isPurchased()
        findPreference<Preference>(context?.getString(R.string.key_consent)?:"")?.isVisible = consentManager.isConsentRequired()
    }
    /**
     * Lazy, so the LiveData is first built when onViewCreated observes it; it tracks key THEME
     * with the default theme's name as fallback.
     */
    private val themePreference by lazy { StringPreferenceLiveData(themeStore.sharedPreferences, THEME, AppTheme.DEFAULT.name) }

    companion object {
        private const val THEME = "PREF_CURRENT_THEME"
    }
}
