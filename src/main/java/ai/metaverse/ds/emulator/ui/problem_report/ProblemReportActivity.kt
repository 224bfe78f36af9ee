package ai.metaverse.ds.emulator.ui.problem_report

import ads.BillingClientManager
import ads.ChatSupport
import ai.metaverse.ds.base_lib.base.BaseActivity
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.ActivityProblemReportBinding
import analytics.logEvent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.elevation.SurfaceColors
import com.swordfish.lemuroid.lib.library.SystemID
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import app.events.EventViewModel
import app.di.alias.ListLinkDownLoadViewModel
import app.common.onClick as click
import logging.AppLog as Logger
import messenger.MessengerState
import org.koin.android.ext.android.inject
import app.util.FlagStore

/**
 * ProblemReportActivity: A screen that allows the user to report problems or seek support.
 * It provides information about supported systems and offers a button to contact support via Freshchat.
 */
class ProblemReportActivity : BaseActivity<ActivityProblemReportBinding>(ActivityProblemReportBinding::class.java) {
    // Keep track of the 'Report Problem' menu item to toggle its visibility based on purchases
    private var reportMenuItem: MenuItem? = null

    // Screen view model handed to the base activity
    override val loadingState: EventViewModel by viewModels<ListLinkDownLoadViewModel>()

    // Freshchat Messenger instance: used to launch the chat interface
    private val reportSender: ChatSupport by inject()

    // Constants used by Freshchat to identify the product and support tag
    private val appName = "DS Emulator"
    /**
     * This tag filters the shown conversations and is also the topic of the one-off support
     * message, so changing it affects both.
     */
    private val appTag = "ds_emulator"

    // ViewModel to handle billing and subscription status
    private val purchaseViewModel: BillingClientManager by inject()

    /**
     * Formats the list of supported systems and sets up the "Contact Support" button click listener.
     */
    private fun populateSystems() =
        with(viewBinding) {
            // Get all human-readable system names from the SystemID enum
            val systems = SystemID.values().map { it.dbname }
            // Wrap each system name in italics for HTML display
            val list = systems.map { "<i>$it</i>" }
            // Join them into a comma-separated string
            val systemsStr = list.joinToString(", ")
            // Load the template string from resources and replace the $SYSTEMS placeholder
            val stringTemplateHtml = getString(R.string.note_first_time_description).replace("\$SYSTEMS", systemsStr)

            // Set the text with HTML formatting
            tvDescriptionReport.text = Html.fromHtml(stringTemplateHtml, 0)

            // Set up the click listener for the main call-to-action button
            btnReport.click { sendProblemReport() }
        }

    /**
     * Opens the Freshchat support interface.
     * It also sends an analytics event and sets the user's device name.
     */
    private fun sendProblemReport() {
        // Track the user interaction with the support chat button
        mapOf(ParamKeys.action to MenuLabels.chat).apply {
            // apply returns the map itself, so the event is logged with the single action-to-chat
            // pair.
            EventNames.probReportAction.logEvent(this)
        }

        // Identify the user in Freshchat using their device model and Android version
        reportSender.updateUserName(Build.MODEL, "Android-${Build.VERSION.RELEASE}")

        // Open the conversation list filtered by the app name and tag
        reportSender.showConversations(appName, listOf(appTag))
    }

    /**
     * Monitors purchase history and sets up a connection listener for the support chat.
     */
    private fun dataListen() {
        // The shared messenger state makes sure the support message is sent only once
        MessengerState.listen {
            // The logged flag value is only printed. It plays no part in whether the message is
            // sent.
            Logger.log("FreshChat: dataListen<MESSENGER_SENT> ${!FlagStore.enabled}")
            // Checking and then setting the shared flag means later listener callbacks skip the
            // send while the flag stays true.
            if (!MessengerState.isSent()) {
                // Send a proactive message to the support team
                reportSender.sendTopicMessage(appTag, "I need support $appName:2.7-75")
                // Set right after the send so a repeated callback sees the message as already
                // sent.
                MessengerState.setSent(true)
            }
        }

        // Observe active purchases to determine whether to show the 'Report Problem' menu option
        purchaseViewModel.inAppPurchasesLiveData.observe(this) { prs ->
            // If a purchase is active, hide the report menu item
            reportMenuItem?.isVisible = prs.isEmpty()
        }
    }

    /**
     * Initializes the window theme, sets up the toolbar, and starts background listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        // Both bars use the same SURFACE_2 color, resolved against this activity's theme.
        window.apply {
            // Configure system bar colors to match the app's elevated surface styling
            navigationBarColor = SurfaceColors.SURFACE_2.getColor(this@ProblemReportActivity)
            statusBarColor = SurfaceColors.SURFACE_2.getColor(this@ProblemReportActivity)
        }

        // Initialize the toolbar via ViewBinding
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        populateSystems() // Render the list of supported platforms
        // The purchase observer is bound to this activity's lifecycle, so it gets updates only
        // while the screen is active and stops when it is destroyed.
        dataListen() // Start checking billing and chat status
    }

    /**
     * Creates the options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles options menu item selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ensures the 'Report Problem' menu item is explicitly hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This runs every time the menu is prepared, so it hides the item again even if the
        // purchase observer had made it visible.
        reportMenuItem?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handles the "Back" button provided in the top-left of the toolbar.
     */
    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves like back. Returning true marks the navigation as
        // handled.
        onBackPressed()
        return true
    }
}
