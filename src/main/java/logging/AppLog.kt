/*
 * Wraps Timber so callers log without it. TaggedLog keeps one tag and sets it again before each
 * message, because a Timber tag applies to the next call only.
 */
package logging

import timber.log.Timber

/**
 * The app's static log calls; they go to the Timber trees that App plants.
 */
object AppLog {
    fun log(message: String) {
        Timber.d(message)
    }

    fun logError(error: Throwable) {
        Timber.e(error)
    }

    fun tag(tag: String): TaggedLog = TaggedLog(tag)

    class TaggedLog(private val tag: String) {
        fun log(message: String) {
            Timber.tag(tag).d(message)
        }
    }
}
