/*
 * One process-wide hook: assigning it replaces the previous callback, and the default does
 * nothing.
 */
package support

/**
 * What runs when the support chat reports a message the user sent (FreshchatEventReceiver).
 */
object ChatCallbacks {
    var onMessageSent: () -> Unit = {}
}
