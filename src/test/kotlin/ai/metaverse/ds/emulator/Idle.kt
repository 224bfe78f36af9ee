/*
 * Polling helper for tests whose conditions depend both on Robolectric's paused loopers and on
 * real background threads.
 */
package ai.metaverse.ds.emulator

import android.os.Looper
import com.airbnb.epoxy.EpoxyAsyncUtil
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (100 ms of its clock a step) and Epoxy's model-building looper while real time
 * passes for background work, until done holds; fails when it does not within timeoutMillis.
 */
fun idleUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        // The condition is checked before each step, so one that already holds returns at once,
        // even with a zero timeout.
        assertTrue("not done within $timeoutMillis ms", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(EpoxyAsyncUtil.getAsyncBackgroundHandler().looper).idle()
        // Gives background threads real time to post work for the next step.
        Thread.sleep(20)
    }
}
