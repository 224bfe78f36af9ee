/*
 * Smoke run that drives Launcher through the app's start chain, then renders the chosen
 * activities' windows offscreen to PNG files and prints their visible texts. write measures, lays
 * out and draws the decor view at a fixed 1080 x 1920 matching the @Config qualifiers. texts walks
 * the view tree depth-first, so texts print in view-tree order.
 */
package ai.metaverse.ds.emulator

import ai.metaverse.ds.emulator.ui.main.MainActivity
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): starts the app from its launcher under
 * Robolectric, prints the activity that shows and its visible texts, and writes target/start.png (and
 * target/main.png for the main screen beneath the first run's onboarding).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone of 1080 x 1920 pixels
class AppStart {
    /**
     * Releases Koin and WorkManager even when the test fails.
     */
    @After fun release() = releaseApp()

    @Test
    fun start() {
        val activity = Launcher.launch().get()
        // On a first run the main screen opens the onboarding over itself: both are written.
        Launcher.shown.filterIsInstance<MainActivity>().filter { it != activity }.forEach { write(it, "main") }
        write(activity, "start")
    }

    private fun write(activity: Activity, name: String) {
        val root = activity.window.decorView
        // 360dp x 640dp at xxhdpi (3x) gives 1080 x 1920, the size measured here.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        val out = File("target/$name.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        println("Screen written to ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, and isShown is false when any ancestor is hidden.
        !view.isShown -> emptyList()
        // Blank texts, such as spaces only, are left out.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
