/*
 * Holds state for the whole process in one object: the sent flag lives only in memory and starts
 * false each run, and listen writes into ChatCallbacks' single slot.
 */
package messenger

import support.ChatCallbacks

/**
 * The support chat as the help screens see it: who listens for the user's sent messages, and
 * whether the one-off support message has gone out in this run of the app.
 */
object MessengerState {
    private var sent = false

    /** The callback runs each time the chat reports a message the user sent; it replaces the last one. */
    fun listen(callback: () -> Unit) {
        ChatCallbacks.onMessageSent = callback
    }

    fun isSent(): Boolean = sent

    fun setSent(value: Boolean) {
        sent = value
    }
}
