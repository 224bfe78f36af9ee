/*
 * Replays the app's start chain under Robolectric. launch resolves the launcher intent; on each
 * hop, start launches an activity and settles it, the activity is recorded in shown, and the
 * intent it started comes next. A hop that starts nothing ends the chain, and maxHops caps its
 * length.
 */
package ai.metaverse.ds.emulator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app as the launcher does: the activity the manifest names for MAIN/LAUNCHER, then each
 * activity that the showing one starts, letting the main looper run until the screen settles.
 */
object Launcher {
    /** The activities the last launch went through, in order. */
    val shown = mutableListOf<Activity>()

    fun launch(maxHops: Int = 8): ActivityController<out Activity> {
        // shown is shared across the process, so each launch resets it.
        shown.clear()
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        var controller: ActivityController<out Activity>? = null
        repeat(maxHops) {
            val next = start(intent)
            controller = next
            shown.add(next.get())
            // nextStartedActivity consumes the intent, so each next activity is started once by
            // this loop; when nothing was started, the current controller is returned.
            val started = shadowOf(next.get()).nextStartedActivity ?: return next
            intent = started
        }
        // Reached only when all maxHops activities started another; the last one is returned.
        return controller!!
    }

    fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        settle(controller.get())
        return controller
    }

    /**
     * Runs the main looper in steps of 500 ms while real time passes too (the app's own timeouts,
     * such as the setup countdown, run on background threads), until the activity starts another
     * or finishes, or 15 s have passed.
     */
    fun settle(activity: Activity) {
        // 30 steps, each of 500 ms looper time plus 500 ms of real sleep, give the 15 s limit.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // peek leaves the started intent in place for launch to take with nextStartedActivity.
            if (activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null) return
            Thread.sleep(500)
        }
    }
}
