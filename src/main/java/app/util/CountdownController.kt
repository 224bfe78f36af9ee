/*
 * Abstract countdown on Android's CountDownTimer that remembers the time left, so a start after
 * cancel resumes rather than restarting. Subclasses supply onTimerTick and may override
 * onTimerFinish, which onTimerFinished calls by default. start does nothing while the owner
 * reports a purchase or the controller is paused.
 */
package app.util

import ads.BillingClientManager
import android.os.CountDownTimer

abstract class CountdownController(
    private var totalMillis: Long,
    private val intervalMillis: Long,
    private val owner: BillingClientManager? = null,
    private var enabled: Boolean = false,
) {

    private var timer: CountDownTimer? = null
    private var isTimerTicking: Boolean = false
    private var isTimerPaused: Boolean = false
    /**
     * Each tick stores the time left here, cancel leaves it and reset puts totalMillis back; with
     * 60000 total and a cancel at 45000 left, the next start counts down from 45000.
     */
    private var remainingMillis: Long = totalMillis
    private var isTimerFinished = true

    fun isTicking(): Boolean = isTimerTicking
    fun isEnabled(): Boolean = enabled

    fun cancel() {
        if (!isTimerFinished) {
            timer?.cancel()
        }
        isTimerTicking = false
        isTimerFinished = true
    }

    fun reset() {
        timer?.cancel()
        remainingMillis = totalMillis
        isTimerFinished = true
        isTimerTicking = false
    }

    fun setPaused(value: Boolean) {
        isTimerPaused = value
    }

    fun setTicking(value: Boolean) {
        isTimerTicking = value
    }

    @Synchronized
    fun start() {
        if (owner?.isPurchased() == true) return
        if (isTimerPaused) return
        // A new timer is built only when none is running, so repeated start calls during a
        // countdown do nothing.
        if (isTimerFinished) {
            timer = object : CountDownTimer(remainingMillis, intervalMillis) {
                override fun onFinish() {
                    // When enabled, finishing pauses the controller, so start stays blocked until
                    // setPaused(false); reset then restores the full duration.
                    setPaused(isEnabled())
                    setTicking(false)
                    onTimerFinished()
                    reset()
                }

                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    onTimerTick(millisUntilFinished)
                    setTicking(true)
                }
            }
            timer?.start()
            isTimerFinished = false
            isTimerTicking = true
        }
    }

    open fun onTimerFinished() = onTimerFinish()

    /** The name the game screen's lock timers override; by default onTimerFinished runs it. */
    open fun onTimerFinish() {}
    abstract fun onTimerTick(millis: Long)
}
