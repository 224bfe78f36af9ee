/*
 * Opens ProblemReportActivity, taps its report button, and checks three things: the conversation
 * screen is started, the Freshchat user carries the device model and Android release, and the
 * app's support message is sent exactly once after two user messages. The assertions read
 * Freshchat's user and message list directly.
 */
package ai.metaverse.ds.emulator.help

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.ui.problem_report.ProblemReportActivity
import android.content.Context
import android.os.Build
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.freshchat.consumer.sdk.ConversationActivity
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ai.metaverse.ds.emulator.releaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The problem report opens the support chat (the Freshchat stand-in) under the device's name, and
 * once the user writes there, the app's own support message follows, once.
 */
@RunWith(RobolectricTestRunner::class)
class ProblemReportTest {
    @After fun release() = releaseApp()

    @Test
    fun reportReachesTheChatWithNameAndMessage() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProblemReportActivity::class.java).setup().get()
        // Idles so the screen finishes its setup before the button is tapped.
        idle()

        activity.findViewById<View>(R.id.btnReport).performClick()
        idle()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        val user = Freshchat.getInstance(context).user
        assertEquals(Build.MODEL, user.firstName)
        // The last name is "Android-" followed by the release, so release 13 gives "Android-13".
        assertEquals("Android-${Build.VERSION.RELEASE}", user.lastName)

        // The user writes in the chat; the app then sends its support message on the app's topic.
        Freshchat.sendMessage(context, FreshchatMessage().setMessage("The game does not start"))
        idle()
        // A second user message follows, so that finding exactly one support message shows it is
        // not sent again.
        Freshchat.sendMessage(context, FreshchatMessage().setMessage("Still broken"))
        idle()
        val support = Freshchat.getMessages().filter { it.message == "I need support DS Emulator:2.7-75" }
        assertEquals(1, support.size)
        // The support message carries the ds_emulator tag.
        assertEquals("ds_emulator", support.single().tag)
        assertTrue(Freshchat.getMessages().any { it.message == "The game does not start" })
    }
}
